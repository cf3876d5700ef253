/*
 * Contract for a help request given a string argument and mixed-type parameters.
 */
package com.zalrelin.tv.presenter.help;

import java.util.Map;

public interface HelpPresenterInfo {
    public void doGet(String string, Map<String,Object> map);
}
