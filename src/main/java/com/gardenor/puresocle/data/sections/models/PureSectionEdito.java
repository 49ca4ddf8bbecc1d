/*
 * Editorial section: a recycler section created with type SECTION_EDITO that also carries a Tag
 * and a bloc position. The bloc position picks one of eight editorial view types, so each
 * editorial bloc can get its own row type. Equality and hashing extend the recycler versions with
 * these two fields. The parcel form appends the tag and then the bloc position after everything
 * the parent writes.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.model.object.Tag;

public class PureSectionEdito extends PureSectionRecycler {

    private Tag mTag;
    private int mBlocPosition;

    // ---------------------------------------------------------------------------------------------------------------------
    // Getters and setters
    // ---------------------------------------------------------------------------------------------------------------------

    public Tag getTag() {
        return mTag;
    }

    public int getBlocPosition() {
        return mBlocPosition;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------

    public PureSectionEdito(int position, String title, String more, Tag tag, int blocPosition) {
        super(position, title, more, SECTION_EDITO);
        mTag = tag;
        mBlocPosition = blocPosition;
    }

    /**
     * Maps bloc positions 0 to 7 onto the eight edito view ids; for example, bloc position 2 gives
     * sections_edito_3. Any other value, negative or 8 and above, falls to the default and returns
     * 0, the same value as SECTION_EDITO.
     */
    @Override
    public int getViewType() {
        switch (mBlocPosition) {
            case 0:
                return R.id.sections_edito_1;
            case 1:
                return R.id.sections_edito_2;
            case 2:
                return R.id.sections_edito_3;
            case 3:
                return R.id.sections_edito_4;
            case 4:
                return R.id.sections_edito_5;
            case 5:
                return R.id.sections_edito_6;
            case 6:
                return R.id.sections_edito_7;
            case 7:
                return R.id.sections_edito_8;
            default:
                return 0;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        // Runs PureSectionRecycler.equals first, which compares the type, both flags, the source
        // and the datas. Only after that are the bloc position and tag compared, and two null tags
        // count as equal.
        if (!super.equals(object)) return false;

        PureSectionEdito edito = (PureSectionEdito) object;

        if (mBlocPosition != edito.mBlocPosition) return false;
        return mTag != null ? mTag.equals(edito.mTag) : edito.mTag == null;

    }

    @Override
    public int hashCode() {
        // Starts from the parent hash and folds in the tag and then the bloc position with the
        // usual 31 multiplier, so objects that are equal under equals get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (mTag != null ? mTag.hashCode() : 0);
        result = 31 * result + mBlocPosition;
        return result;
    }


    // ---------------------------------------------------------------------------------------------------------------------
    // Parcelable Implementation
    // ---------------------------------------------------------------------------------------------------------------------

    public static final Parcelable.Creator<PureSectionEdito> CREATOR = new Parcelable.Creator<PureSectionEdito>() {
        @Override
        public PureSectionEdito createFromParcel(Parcel source) {
            return new PureSectionEdito(source);
        }

        @Override
        public PureSectionEdito[] newArray(int size) {
            return new PureSectionEdito[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mTag, 0);
        dest.writeInt(this.mBlocPosition);
    }

    /**
     * Must read in the same order as writeToParcel: parent fields first, then the tag, then the
     * bloc position.
     */
    protected PureSectionEdito(Parcel in) {
        super(in);
        this.mTag = in.readParcelable(Tag.class.getClassLoader());
        this.mBlocPosition = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
