package com.google.android.gms.plus;

public final class R {

	/**
	 * no caller.
	 */
		
	private R() {
	
		super();
	}

	public static final class drawable {

		/**
		 * no caller.
		 */
		
		private drawable() {
			super();
		}

		public static final int ic_plusone_medium_off_client = 2131232880;

		public static final int ic_plusone_small_off_client = 2131232881;

		public static final int ic_plusone_standard_off_client = 2131232882;

		public static final int ic_plusone_tall_off_client = 2131232883;
	}
}
