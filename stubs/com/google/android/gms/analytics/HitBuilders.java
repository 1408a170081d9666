// Stand-in for Google Analytics' hit builders (not served here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

	public static final class AppViewBuilder {

		public Map<String, String> build() {
			final Map<String, String> hit = new HashMap<String, String>();
			// The real library keys this "&t".
			hit.put("hitType", "screenview");
			return hit;
		}
	}
}
