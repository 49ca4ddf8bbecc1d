/*
 * Title section that also holds an Audience object and reports the hearings view id as its view
 * type. The Audience is set after construction through the setter. The constructor only passes the
 * position and title up, and the two-argument PureSectionTitle constructor sets the more text to
 * an empty string.
 */
package com.gardenor.puresocle.data.sections.models;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.model.object.Audience;

public class PureSectionAudience extends PureSectionTitle {

    private Audience mAudience;

    // ---------------------------------------------------------------------------------------------------------------------
    // Getters and setters
    // ---------------------------------------------------------------------------------------------------------------------

    public Audience getAudience() {
        return mAudience;
    }

    /**
     * The value is stored as given, with no null check.
     */
    public void setAudience(Audience audience) {
        mAudience = audience;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------

    public PureSectionAudience(int position, String title) {
        super(position, title);
    }

    @Override
    public int getViewType() {
        return R.id.sections_hearings;
    }
}
