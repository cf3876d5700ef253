/*
 * Contract for requesting a details list with mixed-type parameters.
 */
package com.zalrelin.tv.presenter.detailslist;

import java.util.Map;

public interface DetailsListPresenterInfo {
   public void detailsListDoGet(Map<String,Object> map);
}
