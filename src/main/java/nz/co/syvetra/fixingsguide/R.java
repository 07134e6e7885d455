package nz.co.syvetra.fixingsguide;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int banner=0x7f020000;
        public static final int cover_landscape=0x7f020001;
        public static final int cover_portrait=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int terms_landscape=0x7f020004;
        public static final int terms_portrait=0x7f020005;
    }
    public static final class id {
        public static final int background=0x7f090004;
        public static final int banner=0x7f090003;
        public static final int expandableListView=0x7f090002;
        public static final int heading=0x7f090007;
        public static final int linearLayout1=0x7f090000;
        public static final int name=0x7f090006;
        public static final int search=0x7f090001;
        public static final int text_results=0x7f090005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_startup=0x7f030001;
        public static final int activity_terms=0x7f030002;
        public static final int child_row=0x7f030003;
        public static final int group_row=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_banner=0x7f060002;
        public static final int action_closeAll=0x7f060004;
        public static final int action_openAll=0x7f060003;
        public static final int action_terms=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int continue_button=0x7f060005;
        public static final int result_text=0x7f060006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int provider_paths=0x7f040000;
    }
}
