/*
 * Builds the share screen binding by looking up the share button and QR code image under the root
 * and passing them up in that order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {
    public ActivityShareBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.btShare), root.findViewById(R.id.ivQrCode));
    }
}
