/*
 * A single shared bus that maps each tag to the processors registered under it. Each register call
 * adds a new processor, so one tag can feed several subscribers. post pushes content to all of
 * them, and unregister removes the processor and drops the tag once its list is empty. Posts to a
 * tag with no registrations are discarded.
 */
package com.zalrelin.common.util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 按 tag 分发事件：register 得到一个 processor，post 把内容发给该 tag 下所有 processor，
 * 页面销毁时用同一 tag 和 processor 调 unregister
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<FlowableProcessor<?>>> mProcessors = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public <T> FlowableProcessor<T> register(Object tag, Class<T> clazz) {
        List<FlowableProcessor<?>> list = mProcessors.get(tag);
        if (list == null) {
            // Copy-on-write, so post can iterate the list while another thread registers or
            // unregisters.
            list = new CopyOnWriteArrayList<>();
            mProcessors.put(tag, list);
        }
        // toSerialized lets onNext be called from several threads without breaking the stream's
        // ordering contract.
        FlowableProcessor<T> processor = PublishProcessor.<T>create().toSerialized();
        list.add(processor);
        return processor;
    }

    public void unregister(Object tag, FlowableProcessor<?> processor) {
        List<FlowableProcessor<?>> list = mProcessors.get(tag);
        if (list != null) {
            list.remove(processor);
            if (list.isEmpty()) {
                mProcessors.remove(tag);
            }
        }
    }

    /**
     * clazz only sets the returned type and nothing checks content against it, so all subscribers
     * to a tag must agree on what it carries.
     */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<FlowableProcessor<?>> list = mProcessors.get(tag);
        if (list != null) {
            for (FlowableProcessor<?> processor : list) {
                ((FlowableProcessor<Object>) processor).onNext(content);
            }
        }
    }
}
