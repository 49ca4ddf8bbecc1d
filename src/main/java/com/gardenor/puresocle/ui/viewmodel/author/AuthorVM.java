/*
 * Presents one author to a view: a full name joined from first and last name, the social nickname,
 * the picture, the description and a localized publication title. Tapping the picture opens the
 * author screen.
 */
package com.gardenor.puresocle.ui.viewmodel.author;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.author.AuthorActivity;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresoclesdk.model.object.author.Author;
import com.gardenor.util.context.ContextUtil;

public class AuthorVM extends BaseViewModel {
    private Author mAuthor;

    protected AuthorVM(Context context) {
        super(context);
    }

    public static AuthorVM build(Context context, Author author) {
        AuthorVM vm = new AuthorVM(context);
        vm.mAuthor = author;
        return vm;
    }

    public String getName() {
        // Joins with a single space, e.g. "X" and "Y" give "X Y".
        return mAuthor.getFirstname()+" "+mAuthor.getLastname();
    }

    public String getSocial() {
        return mAuthor.getSocialNetwork().getNickname();
    }

    public String getPicture() {
        return mAuthor.getPicture();
    }

    public String getDescription() {
        return mAuthor.getDescription();
    }

    public String getPublication() {
        // The string resource is a format pattern whose one argument is the full name from
        // getName.
        return String.format(getContext().getString(R.string.author_publication_title), getName());
    }

    public void onClickPicture(){
        AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
        // When no activity is found from the context, the tap does nothing.
        if (activity != null) {
            AuthorActivity.openMe(activity, mAuthor);
        }
    }
}
