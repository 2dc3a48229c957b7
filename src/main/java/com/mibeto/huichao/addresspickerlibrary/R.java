package com.mibeto.huichao.addresspickerlibrary;

public final class R {
    public static final class anim {
        public static final int loading_animation = 2131034140;
        public static final int push_bottom_in = 2131034143;
        public static final int push_bottom_out = 2131034144;
    }

    public static final class color {
        public static final int text_color = 2131624277;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361967;
        public static final int activity_vertical_margin = 2131361968;
    }

    public static final class drawable {
        public static final int loading = 2130837721;
        public static final int progress_dialog_bg = 2130837758;
        public static final int wheel_hight_bg = 2130837847;
    }

    public static final class id {
        public static final int cancel = 2131755825;
        public static final int citiesWheel = 2131755827;
        public static final int countiesWheel = 2131755828;
        public static final int dialog_view = 2131756066;
        public static final int done = 2131755537;
        public static final int img = 2131755447;
        public static final int provinceWheel = 2131755826;
        public static final int tipTextView = 2131756067;
    }

    public static final class layout {
        public static final int activity_main = 2130968656;
        public static final int dialog_city_picker = 2130968803;
        public static final int loading_dialog = 2130968898;
        public static final int wheel_text = 2130968998;
    }

    public static final class string {
        public static final int action_settings = 2131296351;
        public static final int app_name = 2131296353;
        public static final int hello_world = 2131296423;
    }

    public static final class style {
        public static final int AnimBottom = 2131427516;
        public static final int AppBaseTheme = 2131427520;
        public static final int AppTheme = 2131427522;
        public static final int loading_dialog = 2131427814;
    }
}
