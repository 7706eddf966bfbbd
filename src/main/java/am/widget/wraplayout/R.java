package am.widget.wraplayout;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int wlyGravity = 0x7f030246;
        public static final int wlyHorizontalSpacing = 0x7f030247;
        public static final int wlyLayout_gravity = 0x7f030248;
        public static final int wlyVerticalSpacing = 0x7f030249;
    }

    public static final class id {
        private id() {}

        public static final int bottom = 0x7f08007b;
        public static final int center = 0x7f0800cf;
        public static final int top = 0x7f0803a6;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] WrapLayout = {
            0x7f030246, 0x7f030247, 0x7f030249
        };

        public static final int[] WrapLayout_Layout = {
            0x7f030248
        };

        public static final int WrapLayout_Layout_wlyLayout_gravity = 0;
        public static final int WrapLayout_wlyGravity = 0;
        public static final int WrapLayout_wlyHorizontalSpacing = 1;
        public static final int WrapLayout_wlyVerticalSpacing = 2;
    }
}
