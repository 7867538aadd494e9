/*
 * Holds menu configuration on top of BaseResp: a count string, a flat topMenu list of TopMenuBean
 * entries, and a bottomMenu list of BottomMenuBean groups. Each group holds its own menuList of
 * MenuListBean entries. Data is reached top-down through the lists: ServiceDataResp owns both
 * lists, each BottomMenuBean owns its menuList, and no class here links back to its parent. All
 * nested classes are static, so their instances need no enclosing object. Every field is a String
 * except the lists and MenuListBean's boolean showAddIcon, and no accessor converts, copies or
 * validates.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.main_function.main_model.BaseResp;

import java.util.List;

public class ServiceDataResp extends BaseResp {

    /**
     * count is text, and nothing in this class keeps it equal to the size of topMenu or
     * bottomMenu, so it can differ from either.
     */
    private String count;
    private List<TopMenuBean> topMenu;

    /**
     * Returns the stored bottomMenu reference; it is null until setBottomMenu runs, so callers
     * should check before iterating the groups.
     */
    public List<BottomMenuBean> getBottomMenu() {
        return bottomMenu;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getBottomMenu.
     */
    public void setBottomMenu(List<BottomMenuBean> bottomMenu) {
        this.bottomMenu = bottomMenu;
    }

    /**
     * Declared after its accessors; Java resolves the field regardless of position, and it starts
     * null like the others.
     */
    private List<BottomMenuBean> bottomMenu;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns topMenu as stored, possibly null. Entries keep whatever order the list was built in,
     * because this class does no sorting by sort or all_sort.
     */
    public List<TopMenuBean> getTopMenu() {
        return topMenu;
    }

    public void setTopMenu(List<TopMenuBean> topMenu) {
        this.topMenu = topMenu;
    }

    /**
     * One top-level menu entry; as a static nested class it has no tie to an enclosing
     * ServiceDataResp.
     */
    public static class TopMenuBean {
        private String func_code;
        private String func_name;
        private String id;
        private String img_url;
        private String is_hot;
        private String is_parent;
        private String position;
        /**
         * scope and position are text stored without any range checks.
         */
        private String scope;
        /**
         * sort and all_sort are kept as separate text values. Ordering by them requires parsing,
         * because string order puts "10" before "9".
         */
        private String sort;
        private String vilidate;
        private String all_sort;
        /**
         * all_img sits alongside img_url; each is returned exactly as set, and this class never
         * falls back from one to the other.
         */
        private String all_img;
        /**
         * active_time is unparsed text; any check against the current time belongs to the caller.
         */
        private String active_time;

        /**
         * app_version is stored as text. Comparing versions as strings would rank "1.10" below
         * "1.9", so parse before comparing.
         */
        private String app_version;
        /**
         * ad_url and jump_url are independent fields; neither getter derives one from the other.
         */
        private String ad_url;
        private String special;
        /**
         * special is a plain String, and no behaviour in this class depends on it.
         */
        private String jump_url;

        private String func_state;
        /**
         * is_fixed, is_hot and is_parent are Strings, not booleans; compare them as text and allow
         * for null.
         */
        private String is_fixed;
        /**
         * codeValue is camelCase while most fields are snake_case; keep each name as written.
         */
        private String codeValue;

        /**
         * um_event_code and um_ad_id are plain Strings with a getter and setter and no logic here.
         */
        private String um_event_code;
        private String um_ad_id;

        public String getUm_ad_id() {
            return um_ad_id;
        }

        public void setUm_ad_id(String um_ad_id) {
            this.um_ad_id = um_ad_id;
        }

        public String getUm_event_code() {
            return um_event_code;
        }

        public void setUm_event_code(String um_event_code) {
            this.um_event_code = um_event_code;
        }



        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
        }

        public String getAll_img() {
            return all_img;
        }

        public void setAll_img(String all_img) {
            this.all_img = all_img;
        }

        public String getAll_sort() {
            return all_sort;
        }

        public void setAll_sort(String all_sort) {
            this.all_sort = all_sort;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getCodeValue() {
            return codeValue;
        }

        public void setCodeValue(String codeValue) {
            this.codeValue = codeValue;
        }

        public String getFunc_code() {
            return func_code;
        }

        public void setFunc_code(String func_code) {
            this.func_code = func_code;
        }

        public String getFunc_name() {
            return func_name;
        }

        public void setFunc_name(String func_name) {
            this.func_name = func_name;
        }

        public String getFunc_state() {
            return func_state;
        }

        public void setFunc_state(String func_state) {
            this.func_state = func_state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getIs_parent() {
            return is_parent;
        }

        public void setIs_parent(String is_parent) {
            this.is_parent = is_parent;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getVilidate() {
            return vilidate;
        }

        public void setVilidate(String vilidate) {
            this.vilidate = vilidate;
        }
    }


    /**
     * One bottom menu group; its menuList holds the group's child entries.
     */
    public static class BottomMenuBean {
       private String app_version;
       private String codeValue;
       private String func_code;
       private String func_name;
       private String func_state;
       private String id;
       private String img_url;
       private String is_parent;
       private String position;
       private String scope;
       private String sort;
       private String special;
       private String vilidate;
       private String all_sort;
       /**
        * menuList is null until setMenuList runs. getMenuList returns the list itself, so edits
        * made through it change this group.
        */
       private List<MenuListBean> menuList;

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        /**
         * The group's sort is text and this class does not reorder groups, so callers must sort
         * bottomMenu themselves if needed, parsing sort first.
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * codeValue is stored and returned exactly as set; the group and each of its entries carry
         * separate codeValue fields, and this class keeps them unrelated.
         */
        public String getCodeValue() {
            return codeValue;
        }

        public void setCodeValue(String codeValue) {
            this.codeValue = codeValue;
        }

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBean> menuList) {
            this.menuList = menuList;
        }

        /**
         * One entry in a group's menuList, static nested inside BottomMenuBean. It has the same
         * fields as TopMenuBean minus all_img, active_time and is_hot, plus is_url, url and
         * showAddIcon.
         */
        public static class MenuListBean {
            private String all_sort;
            private String app_version;
            private String codeValue;
            private String func_code;
            private String func_name;
            private String func_state;
            private String id;
            private String img_url;
            private String is_fixed;
            private String is_parent;
            private String position;
            private String scope;
            private String sort;
            private String special;
            private String vilidate;
            /**
             * is_url holds a String, not a boolean. This class never reads it, so choosing between
             * url and the other link fields is up to the caller.
             */
            private String is_url;
            private String url;
            private String jump_url;
            /**
             * showAddIcon is the only primitive field here; it defaults to false, and only
             * setShowAddIcon changes it.
             */
            private boolean showAddIcon;
            private String ad_url;
            private String um_event_code;
            private String um_ad_id;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUm_ad_id() {
                return um_ad_id;
            }

            public void setUm_ad_id(String um_ad_id) {
                this.um_ad_id = um_ad_id;
            }

            public String getUm_event_code() {
                return um_event_code;
            }

            public void setUm_event_code(String um_event_code) {
                this.um_event_code = um_event_code;
            }
            public String getAd_url() {
                return ad_url;
            }

            public void setAd_url(String ad_url) {
                this.ad_url = ad_url;
            }
            /**
             * The boolean getter uses the is prefix, so it is isShowAddIcon, not getShowAddIcon.
             */
            public boolean isShowAddIcon() {
                return showAddIcon;
            }

            public void setShowAddIcon(boolean showAddIcon) {
                this.showAddIcon = showAddIcon;
            }
            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getAll_sort() {
                return all_sort;
            }

            public void setAll_sort(String all_sort) {
                this.all_sort = all_sort;
            }

            public String getApp_version() {
                return app_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public String getCodeValue() {
                return codeValue;
            }

            public void setCodeValue(String codeValue) {
                this.codeValue = codeValue;
            }

            public String getFunc_code() {
                return func_code;
            }

            public void setFunc_code(String func_code) {
                this.func_code = func_code;
            }

            public String getFunc_name() {
                return func_name;
            }

            public void setFunc_name(String func_name) {
                this.func_name = func_name;
            }

            public String getFunc_state() {
                return func_state;
            }

            public void setFunc_state(String func_state) {
                this.func_state = func_state;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getIs_fixed() {
                return is_fixed;
            }

            public void setIs_fixed(String is_fixed) {
                this.is_fixed = is_fixed;
            }

            public String getIs_parent() {
                return is_parent;
            }

            public void setIs_parent(String is_parent) {
                this.is_parent = is_parent;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getScope() {
                return scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            /**
             * An entry's sort is independent of its group's sort; ordering a menuList by it
             * requires parsing, just as for the groups.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getSpecial() {
                return special;
            }

            public void setSpecial(String special) {
                this.special = special;
            }

            public String getVilidate() {
                return vilidate;
            }

            public void setVilidate(String vilidate) {
                this.vilidate = vilidate;
            }

            public void setIs_url(String is_url) {
                this.is_url = is_url;
            }

            public String getIs_url() {
                return is_url;
            }
        }
    }
}
