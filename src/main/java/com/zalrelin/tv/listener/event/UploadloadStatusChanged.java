/*
 * Event wrapper carrying one local upload record, set at construction, replaceable through the
 * setter and read back through the getter.
 */
package com.zalrelin.tv.listener.event;

import com.zalrelin.tv.bean.db.domain.MyUploadInfLocal;

public class UploadloadStatusChanged {

    /**
     * Package-private, so same-package code can also read it directly.
     */
    MyUploadInfLocal uploadInfLocal;

    public UploadloadStatusChanged(MyUploadInfLocal uploadInfLocal) {
        this.uploadInfLocal = uploadInfLocal;
    }

    public MyUploadInfLocal getUploadInfLocal() {
        return uploadInfLocal;
    }

    public void setUploadInfLocal(MyUploadInfLocal uploadInfLocal) {
        this.uploadInfLocal = uploadInfLocal;
    }
}
