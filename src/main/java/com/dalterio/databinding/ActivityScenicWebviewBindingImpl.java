/*
 * Concrete binding that looks up the nine views under the root by id and passes them in the
 * abstract constructor's order. The ids share the field names exactly, so R.id.tvIntroduce feeds
 * tvIntroduce, and an id absent from the layout leaves null.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityScenicWebviewBindingImpl extends ActivityScenicWebviewBinding {
    public ActivityScenicWebviewBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.titleBar), root.findViewById(R.id.layoutIntroduce),
                root.findViewById(R.id.webContainer), root.findViewById(R.id.adContainer),
                root.findViewById(R.id.ivBack), root.findViewById(R.id.ivIntroduce),
                root.findViewById(R.id.ivCloseIntroduce), root.findViewById(R.id.tvTitle),
                root.findViewById(R.id.tvIntroduce));
    }
}
