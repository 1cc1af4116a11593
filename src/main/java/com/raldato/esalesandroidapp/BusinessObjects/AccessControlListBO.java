/*
 * Holds one role-to-menu permission row that parse reads from a JSON object, filling every field
 * from a fixed key.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class AccessControlListBO {

    public String menuCode;
    public Integer menuId;
    public String menuName;
    public Integer modifiedBy;
    public Integer roleId;
    public Integer roleMenuId;
    public String roleName;
    public Boolean isView;

    //region Methods

    public void parse(JSONObject dict) {
        // These opt calls have no fallback, so a missing key leaves an empty string, 0 or false
        // instead of null.
        menuCode = dict.optString("MenuCode");
        menuId = dict.optInt("MenuId");
        menuName = dict.optString("MenuName");
        modifiedBy = dict.optInt("ModifiedBy");
        roleId = dict.optInt("RoleId");
        roleMenuId = dict.optInt("RoleMenuId");
        roleName = dict.optString("RoleName");
        isView = dict.optBoolean("isView");
    }

    //endregion
}
