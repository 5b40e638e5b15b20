/*
 * An abstract base for the privacy screens. It keeps a click listener set by setClickListener and
 * a config field. In onCreate it casts the host activity to TCPrivacyCenter, so a subclass must be
 * hosted by that activity or the cast throws.
 */
package com.zentatix.lib.privacy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import configuration.PrivacyConfig;

public abstract class PrivacyBaseFragment extends Fragment {
    protected View.OnClickListener clickListener;
    protected PrivacyConfig config;
    protected TCPrivacyCenter privacyCenter;

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.privacyCenter = (TCPrivacyCenter)this.getActivity();
    }
}
