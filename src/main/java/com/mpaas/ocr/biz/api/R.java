package com.mpaas.ocr.biz.api;

public final class R {
    private R() {
    }

    public static final class attr {

        public static final int detectAreaHeightWidthRatio = 2130903390;

        public static final int detectAreaMarginTop = 2130903391;

        public static final int detectAreaWidthPercent = 2130903392;

        public static final int detectCornerColor = 2130903393;

        public static final int detectCornerHeight = 2130903394;

        public static final int detectCornerLength = 2130903395;

        public static final int detectEdgeColor = 2130903396;

        public static final int detectEdgeWidth = 2130903397;

        public static final int maskBackgroundColor = 2130903738;

        public static final int mp_ocr_lefticon = 2130903846;

        public static final int mp_ocr_lefttext = 2130903847;

        public static final int mp_ocr_lefttextcolor = 2130903848;

        public static final int mp_ocr_lefttextsize = 2130903849;

        public static final int mp_ocr_righticon = 2130903850;

        private attr() {
        }
    }

    public static final class dimen {

        public static final int mp_ocr_AU_MARGIN_UNIVERSAL = 2131100154;

        public static final int mp_ocr_AU_SPACE12 = 2131100155;

        public static final int mp_ocr_AU_TEXTSIZE5 = 2131100156;

        public static final int mp_ocr_common_dimen_118dp = 2131100157;

        public static final int mp_ocr_common_dimen_4px = 2131100158;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int mp_ocr_ic_back_normal = 2131165503;

        public static final int mp_ocr_ic_back_pressed = 2131165504;

        public static final int mp_ocr_ic_close = 2131165505;

        public static final int mp_ocr_ic_flash_off = 2131165506;

        public static final int mp_ocr_ic_flash_on = 2131165507;

        public static final int mp_ocr_selector_btn_back = 2131165508;

        private drawable() {
        }
    }

    public static final class id {

        public static final int cameraContainer = 2131230853;

        public static final int capture_mask = 2131230856;

        public static final int icon = 2131231047;

        public static final int img1 = 2131231058;

        public static final int img2 = 2131231059;

        public static final int left_icon = 2131231078;

        public static final int left_text = 2131231079;

        public static final int result = 2131231208;

        public static final int right_icon = 2131231214;

        public static final int root_view = 2131231218;

        public static final int title = 2131231352;

        public static final int title_ly = 2131231354;

        public static final int tv_rect_tip = 2131231379;

        public static final int txt = 2131231382;

        public static final int white_bottom = 2131231403;

        private id() {
        }
    }

    public static final class layout {

        public static final int mp_ocr_activity_detect = 2131427456;

        public static final int mp_ocr_activity_detect_maskarea = 2131427457;

        public static final int mp_ocr_common_iconview = 2131427458;

        public static final int mp_ocr_common_titlebar = 2131427459;

        private layout() {
        }
    }

    public static final class string {

        public static final int mp_ocr_capture_rect_tip = 2131755444;

        public static final int mp_ocr_scan_card = 2131755445;

        public static final int mp_ocr_scan_id_card_back = 2131755446;

        public static final int mp_ocr_scan_id_card_front = 2131755447;

        public static final int mp_ocr_tips_unable_to_flush = 2131755448;

        private string() {
        }
    }

    public static final class styleable {

        public static final int CaptureMaskView_detectAreaHeightWidthRatio = 0;

        public static final int CaptureMaskView_detectAreaMarginTop = 1;

        public static final int CaptureMaskView_detectAreaWidthPercent = 2;

        public static final int CaptureMaskView_detectCornerColor = 3;

        public static final int CaptureMaskView_detectCornerHeight = 4;

        public static final int CaptureMaskView_detectCornerLength = 5;

        public static final int CaptureMaskView_detectEdgeColor = 6;

        public static final int CaptureMaskView_detectEdgeWidth = 7;

        public static final int CaptureMaskView_maskBackgroundColor = 8;

        public static final int[] CaptureMaskView = {2130903390,2130903391,2130903392,2130903393,2130903394,2130903395,2130903396,2130903397,2130903738};

        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefticon = 0;

        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttext = 1;

        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttextcolor = 2;

        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttextsize = 3;

        public static final int mp_ocr_CommonTitleBar_mp_ocr_righticon = 4;

        public static final int[] mp_ocr_CommonTitleBar = {2130903846,2130903847,2130903848,2130903849,2130903850};

        private styleable() {
        }
    }
}
