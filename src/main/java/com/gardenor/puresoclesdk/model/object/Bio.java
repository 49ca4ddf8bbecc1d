/*
 * Holds an entity's biography strings, mapped by Gson from the JSON keys shown. It is Serializable
 * rather than Parcelable, so it can ride in an Intent or Bundle as a serializable extra.
 */
package com.gardenor.puresoclesdk.model.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Biography lines of an entity; any of them may be null.
 */
public class Bio implements Serializable {

    @SerializedName("job")
    private String job;

    @SerializedName("birthday")
    private String birthday;

    /**
     * Kept as the text the server sends, like birthday; nothing here parses it into a number or
     * date.
     */
    @SerializedName("age")
    private String age;

    @SerializedName("astro")
    private String astro;

    @SerializedName("country")
    private String country;

    /**
     * The JSON key title_original maps onto this camel-case field.
     */
    @SerializedName("title_original")
    private String titleOriginal;

    @SerializedName("gender")
    private String gender;

    public String getJob() {
        return job;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
    }

    public String getAstro() {
        return astro;
    }

    public String getCountry() {
        return country;
    }

    public String getTitleOriginal() {
        return titleOriginal;
    }

    public String getGender() {
        return gender;
    }
}
