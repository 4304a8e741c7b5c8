/*
 * Callback that receives a LocationBO from the address request.
 */
package com.melviza.component_base.location;

import com.melviza.component_base.orm.bo.location.LocationBO;

public interface ILocationListener {
    void onChanged(LocationBO bo);
}
