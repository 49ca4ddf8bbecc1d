/*
 * Grid variant of the entity holder. Only the layout id differs; binding and clicks are inherited.
 */
package com.gardenor.puresocle.views.viewholder.entity;

import android.view.View;

import com.gardenor.puresocle.R;

public class EntityGridViewHolder extends EntityViewHolder {

    public static final int LAYOUT_ID = R.layout.cell_people_grid;

    public EntityGridViewHolder(View itemView) {
        super(itemView);
    }
}
