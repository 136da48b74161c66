/*
 * Concrete binding that finds all nineteen views under the root by id at construction and forwards
 * them, in declared order, to the abstract constructor.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityLineBindingImpl extends ActivityLineBinding {
    public ActivityLineBindingImpl(DataBindingComponent component, View root) {
        // Ids use the same camel case as the fields, e.g. R.id.tvAreaMu feeds tvAreaMu; an id
        // absent from the layout leaves that field null, and a view of the wrong class fails the
        // generic cast.
        super(root, root.findViewById(R.id.btnBack), root.findViewById(R.id.btnLocation),
                root.findViewById(R.id.btnZoomIn), root.findViewById(R.id.btnZoomOut),
                root.findViewById(R.id.btnClear), root.findViewById(R.id.btnUndo),
                root.findViewById(R.id.layoutNotice), root.findViewById(R.id.layoutLineResult),
                root.findViewById(R.id.layoutAreaResult), root.findViewById(R.id.adContainer),
                root.findViewById(R.id.tvNotice), root.findViewById(R.id.tvModeArea),
                root.findViewById(R.id.tvModeLine), root.findViewById(R.id.tvDistance),
                root.findViewById(R.id.tvPerimeter), root.findViewById(R.id.tvPerimeterKm),
                root.findViewById(R.id.tvAreaSize), root.findViewById(R.id.tvAreaMu),
                root.findViewById(R.id.mapView));
    }
}
