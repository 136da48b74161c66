/*
 * Concrete binding that resolves the route screen's views under the root by id and wraps the
 * included top bar in its own binding before calling the abstract constructor.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityRouteBindingImpl extends ActivityRouteBinding {
    public ActivityRouteBindingImpl(DataBindingComponent component, View root) {
        // The top-bar binding is built on the view found by R.id.include_title and gets this
        // binding's component; every other argument is a direct id lookup whose position must
        // match the parameter list, and an id absent from the layout leaves that field null.
        super(root, new ViewTopbarBindingImpl(component, root.findViewById(R.id.include_title)),
                root.findViewById(R.id.etStart), root.findViewById(R.id.etEnd),
                root.findViewById(R.id.lvHistory), root.findViewById(R.id.lvSearchResult),
                root.findViewById(R.id.llList), root.findViewById(R.id.llListEmpty),
                root.findViewById(R.id.llSearchDefault), root.findViewById(R.id.searchEmptyView),
                root.findViewById(R.id.llGoFavorite), root.findViewById(R.id.llGoHome),
                root.findViewById(R.id.llGoCompany), root.findViewById(R.id.adContainer),
                root.findViewById(R.id.ivHomeMore), root.findViewById(R.id.ivCompanyMore),
                root.findViewById(R.id.ivQiehuan), root.findViewById(R.id.ivDeleteAllHistory),
                root.findViewById(R.id.ivDriver), root.findViewById(R.id.ivBusSubway),
                root.findViewById(R.id.ivWalk), root.findViewById(R.id.tvGoHome),
                root.findViewById(R.id.tvGoCompany), root.findViewById(R.id.tvHistory),
                root.findViewById(R.id.tvFavorite), root.findViewById(R.id.driveIndicator),
                root.findViewById(R.id.busIndicator), root.findViewById(R.id.walkIndicator));
    }
}
