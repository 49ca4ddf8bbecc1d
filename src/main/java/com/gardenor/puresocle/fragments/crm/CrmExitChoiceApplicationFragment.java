/*
 * Shows the second exit step, which asks why the user is leaving, with four answer buttons and a
 * close control. Each tap is mapped to a numeric response code (4 to 8) and an answer label. The
 * label is sent as an analytics event, and the code is then passed to the hosting activity through
 * onClickWhyResponse. The fragment holds no state between clicks.
 */
package com.gardenor.puresocle.fragments.crm;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.analytics.ga.event.GAEventTag;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.fragments.crm.interfaces.ICrmExitApplicationActivity;

public class CrmExitChoiceApplicationFragment extends BaseFragment implements View.OnClickListener {

    public static CrmExitChoiceApplicationFragment getInstance() {
        final CrmExitChoiceApplicationFragment frag = new CrmExitChoiceApplicationFragment();
        frag.setArguments(new Bundle());
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final LayoutInflater themedInflater = LayoutInflater.from(getContext());
        final View view = themedInflater.inflate(R.layout.fragment_exit_choice_application, container, false);

        final ImageView imgLogo = ((ImageView)view.findViewById(R.id.logo));
        // mutate() gives this drawable its own state, so the white filter does not tint other
        // drawables loaded from the same logo resource. SRC_IN keeps the logo's shape and paints
        // it white.
        Drawable wrappedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.logo_purepeople_menu).mutate();
        wrappedDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        imgLogo.setImageDrawable(wrappedDrawable);

        view.findViewById(R.id.button_choice1).setOnClickListener(this);
        view.findViewById(R.id.button_choice2).setOnClickListener(this);
        view.findViewById(R.id.button_choice3).setOnClickListener(this);
        view.findViewById(R.id.button_choice4).setOnClickListener(this);
        view.findViewById(R.id.choice_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(final View v) {
        final int type;

        // The answer stays "Close" only in the final else branch, which covers choice_close and
        // any other id and yields code 8.
        String mAnswer = "Close";
        // The four choices map to codes in order: choice1 gives 4, choice2 gives 5, choice3 gives
        // 6 and choice4 gives 7.
        if (v.getId() == R.id.button_choice1) {
            type = 4;
            mAnswer = "Not_interested";
        } else if (v.getId() == R.id.button_choice2) {
            type = 5;
            mAnswer = "already_seen";
        } else if (v.getId() == R.id.button_choice3) {
            type = 6;
            mAnswer = "only_titles";
        }else if (v.getId() == R.id.button_choice4) {
            type = 7;
            mAnswer = "dislike";
        } else {
            type = 8;
        }

        // The event label is "No" when the user closed without choosing and "Yes" otherwise. For
        // example, tapping choice3 sends "Yes" with custom dimension 37 set to "only_titles".
        final GAEventTag.GAEventTagBuilder ga = TagManager.ga()
                .event(Category.CRM, "FORM_ANSWER")
                .label(mAnswer.equals("Close") ? "No" : "Yes");
        // Only a real choice attaches its answer as dimension 37; a close sends the bare "No"
        // event.
        if (!mAnswer.equals("Close"))
            ga.customDimens(37, mAnswer);
        ga.tag();

        // The event is tagged first; the code reaches the host only if the host implements the
        // interface and the fragment is still added.
        if (getActivity() instanceof ICrmExitApplicationActivity && isAdded())
            ((ICrmExitApplicationActivity)getActivity()).onClickWhyResponse(type);
    }
}
