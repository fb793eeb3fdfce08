/*
 * Parcelable site marker that pages hand to each other in an intent extra; it holds no state, so
 * parcelling writes nothing and reading builds a fresh empty instance.
 */
package com.dalsaza.libs.core.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plugin site description, passed from page to page in the "_site" intent extra.
 */
public class SiteSpec implements Parcelable {

	public SiteSpec() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<SiteSpec> CREATOR = new Parcelable.Creator<SiteSpec>() {
		@Override
		public SiteSpec createFromParcel(Parcel source) {
			return new SiteSpec();
		}

		@Override
		public SiteSpec[] newArray(int size) {
			return new SiteSpec[size];
		}
	};
}
