package com.gardenor.constants;

@SuppressWarnings("ALL")
public final class R {

	private R() {
	}

	public static final class bool {
		public static final int activity_window_is_translucent = 2131034115;
		public static final int easy_is_landscape = 2131034138;
		public static final int easy_is_tablet = 2131034139;

		private bool() {
		}
	}

	public static final class color {
		public static final int easy_black = 2131099833;
		public static final int easy_grey_d8 = 2131099834;
		public static final int easy_ripple_color = 2131099852;

		private color() {
		}
	}

	public static final class drawable {
		public static final int easy_ripple_selection = 2131230975;

		private drawable() {
		}
	}
}
