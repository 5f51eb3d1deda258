package com.Velvovio.Cultivation;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
    }
    public static final class attr {
        public static final int max=0x7f010001;
        public static final int progress=0x7f010000;
        public static final int progressDrawable=0x7f010002;
        public static final int track1=0x7f010003;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int icon_yuanbao_0=0x7f020001;
        public static final int loadingbar=0x7f020002;
        public static final int loadingbg=0x7f020003;
        public static final int progress_clip=0x7f020004;
        public static final int progressbar=0x7f020005;
        public static final int progressbar_bg=0x7f020006;
        public static final int ui_tongyong_logo_2=0x7f020007;
        public static final int ui_tongyong_logo_3=0x7f020008;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f050000;
        public static final int TextView01=0x7f050005;
        public static final int blue_progress_bar=0x7f050002;
        public static final int imageView1=0x7f050001;
        public static final int progress_drawable_image_view=0x7f050007;
        public static final int textView1=0x7f050003;
        public static final int textView2=0x7f050004;
        public static final int track_image_view=0x7f050006;
    }
    public static final class layout {
        public static final int mainlayout=0x7f030000;
        public static final int promptlayout=0x7f030001;
        public static final int round_progress=0x7f030002;
    }
    public static final class string {
        public static final int ApkCode=0x7f06000a;
        public static final int SDcard=0x7f06000e;
        public static final int app_name=0x7f060000;
        public static final int callbackGame=0x7f06000b;
        public static final int cancle=0x7f060008;
        public static final int clientAssetsVersion=0x7f06000d;
        public static final int clientVersion=0x7f06000c;
        public static final int codeVersion=0x7f060002;
        public static final int codeVersion1=0x7f060003;
        public static final int downError=0x7f060005;
        public static final int downloadprompt=0x7f060009;
        public static final int msdk_switch_ok=0x7f060001;
        public static final int notnet=0x7f06000f;
        public static final int ok=0x7f060007;
        public static final int update=0x7f060004;
        public static final int updatetitile=0x7f060006;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
        public static final int Bottom_Btn=0x7f070001;
        public static final int Theme_UPPay=0x7f070003;
        public static final int qianbaihui=0x7f070002;
    }
    public static final class styleable {
        public static final int[] RoundProgress={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int RoundProgress_max=1;
        public static final int RoundProgress_progress=0;
        public static final int RoundProgress_progressDrawable=2;
        public static final int RoundProgress_track1=3;
    }
}
