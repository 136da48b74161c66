/*
 * Inflates activity_main under the app theme and binds the view tree with DataBindingUtil,
 * checking that the binding's root and fields are the very views findViewById returns, including a
 * view reached through an included layout's own binding.
 */
package com.dalterio.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.haobodaohang.ditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private View inflate(int layout) {
        // The ContextThemeWrapper applies AppTheme so themed attributes in the layout resolve, and
        // the null parent makes the layout's own root the returned view.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(layout, null);
    }

    @Test
    public void bindsALayoutThroughItsTagAndFindsItsViews() {
        View root = inflate(R.layout.activity_main);
        // bind is given an already inflated view and finds its binding class from the root's tag.
        ActivityMainBinding binding = DataBindingUtil.bind(root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.tvRoute), binding.tvRoute);
        // An included binding layout gets its own binding.
        assertSame(root.findViewById(R.id.llMore2).findViewById(R.id.ivAngle), binding.layMore.ivAngle);
    }
}
