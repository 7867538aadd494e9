/*
 * Callback handing a clicked bottom-menu entry, a nested ServiceDataResp bean, to its listener.
 */
package com.jalnono.citizencardapp.main_function.main_interface;

import com.jalnono.citizencardapp.main_function.main_bean.ServiceDataResp;

public interface OnRecyclerItemClickListener {
    void onItemButtomClick(ServiceDataResp.BottomMenuBean.MenuListBean menuListBean);
}
