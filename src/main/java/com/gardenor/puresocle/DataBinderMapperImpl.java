/*
 * Turns an inflated layout into its binding object. getDataBinder first maps the layout resource
 * id to a private number from 1 to 16 through INTERNAL_LAYOUT_ID_LOOKUP, reads the tag on the root
 * view, and passes both to internalGetViewDataBinding, which picks the class whose expected tag
 * equals the one found. getLayoutId works the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. All the tables are static, filled once when their class loads, and only read
 * afterwards. collectDependencies hands over the base adapters mapper for ids this class does not
 * know.
 */
package com.gardenor.puresocle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.databinding.CellBindingArticleMediationBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingArticleMediationBindingSw600dpImpl;
import com.gardenor.puresocle.databinding.CellBindingArticleMediationAdmobBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingArticleSmartBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingArticleSmartBindingSw600dpImpl;
import com.gardenor.puresocle.databinding.CellBindingAuthorBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingAuthorHeaderBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingChannelBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingFlashInfoBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingFolderBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingFolderBindingSw600dpImpl;
import com.gardenor.puresocle.databinding.CellNativeAdmobAdBindingImpl;
import com.gardenor.puresocle.databinding.IncludeBindingFolderBottomSheetBindingImpl;
import com.gardenor.puresocle.databinding.MediationInterArticleBindingImpl;
import com.gardenor.puresocle.databinding.StoriesViewBindingImpl;
import com.gardenor.core.playerwrapper.databinding.ChoiceFragmentBindingImpl;
import com.gardenor.core.playerwrapper.databinding.PlayerFragmentBindingImpl;
import com.gardenor.core.playerwrapper.databinding.PopupChoiceBindingImpl;
import com.gardenor.core.playerwrapper.databinding.VideoListItemBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper (what the data-binding compiler generates): maps each data-binding
 * layout id to its *BindingImpl after checking the root view's tag ("layout/x_0", or
 * "layout-sw600dp/x_0" for the sw600dp variants). Covers the layouts of
 * com.gardenor.puresocle.databinding and com.gardenor.core.playerwrapper.databinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The numbers start at 1 because SparseIntArray.get gives 0 for a missing key, so 0 means "not
   * one of these layouts" in the checks of both getDataBinder methods.
   */
  private static final int LAYOUT_CELLBINDINGARTICLEMEDIATION = 1;
  private static final int LAYOUT_CELLBINDINGARTICLEMEDIATIONADMOB = 2;
  private static final int LAYOUT_CELLBINDINGARTICLESMART = 3;
  private static final int LAYOUT_CELLBINDINGAUTHOR = 4;
  private static final int LAYOUT_CELLBINDINGAUTHORHEADER = 5;
  private static final int LAYOUT_CELLBINDINGCHANNEL = 6;
  private static final int LAYOUT_CELLBINDINGFLASHINFO = 7;
  private static final int LAYOUT_CELLBINDINGFOLDER = 8;
  private static final int LAYOUT_CELLNATIVEADMOBAD = 9;
  private static final int LAYOUT_INCLUDEBINDINGFOLDERBOTTOMSHEET = 10;
  private static final int LAYOUT_MEDIATIONINTERARTICLE = 11;
  private static final int LAYOUT_STORIESVIEW = 12;
  private static final int LAYOUT_CHOICEFRAGMENT = 13;
  private static final int LAYOUT_PLAYERFRAGMENT = 14;
  private static final int LAYOUT_POPUPCHOICE = 15;
  private static final int LAYOUT_VIDEOLISTITEM = 16;

  /**
   * Sized for one entry per layout. The sw600dp variants have the same resource id as the default
   * layout, so they have no entry of their own; only the root view's tag tells them apart.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_binding_article_mediation, LAYOUT_CELLBINDINGARTICLEMEDIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_binding_article_mediation_admob, LAYOUT_CELLBINDINGARTICLEMEDIATIONADMOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_binding_article_smart, LAYOUT_CELLBINDINGARTICLESMART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_binding_author, LAYOUT_CELLBINDINGAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_binding_author_header, LAYOUT_CELLBINDINGAUTHORHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_binding_channel, LAYOUT_CELLBINDINGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_binding_flash_info, LAYOUT_CELLBINDINGFLASHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_binding_folder, LAYOUT_CELLBINDINGFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.cell_native_admob_ad, LAYOUT_CELLNATIVEADMOBAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.include_binding_folder_bottom_sheet, LAYOUT_INCLUDEBINDINGFOLDERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.mediation_inter_article, LAYOUT_MEDIATIONINTERARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.stories_view, LAYOUT_STORIESVIEW);
    // The player layouts are looked up through the app's own R class, like all the others.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.choice_fragment, LAYOUT_CHOICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.player_fragment, LAYOUT_PLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.popup_choice, LAYOUT_POPUPCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardenor.puresocle.R.layout.video_list_item, LAYOUT_VIDEOLISTITEM);
  }

  /**
   * Each case compares its expected tag strings through String.equals, so a tag that is not a
   * String never matches and ends in the case's exception. An internalId outside 1 to 16 matches
   * no case and falls through to the null at the end.
   */
  private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_CELLBINDINGARTICLEMEDIATION: {
        // For example, cell_binding_article_mediation inflated from the default folder has the tag
        // "layout/cell_binding_article_mediation_0" and gets
        // CellBindingArticleMediationBindingImpl; from the sw600dp folder the tag has the
        // "layout-sw600dp/" prefix and gets the Sw600dp class. The tags are matched exactly, so
        // the order of the two checks does not change the result.
        if ("layout/cell_binding_article_mediation_0".equals(tag)) {
          return new CellBindingArticleMediationBindingImpl(component, view);
        }
        if ("layout-sw600dp/cell_binding_article_mediation_0".equals(tag)) {
          return new CellBindingArticleMediationBindingSw600dpImpl(component, view);
        }
        // Any other tag, for instance one of another layout's root, throws
        // IllegalArgumentException with the tag received in the message.
        throw new IllegalArgumentException("The tag for cell_binding_article_mediation is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBINDINGARTICLEMEDIATIONADMOB: {
        if ("layout/cell_binding_article_mediation_admob_0".equals(tag)) {
          return new CellBindingArticleMediationAdmobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_binding_article_mediation_admob is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBINDINGARTICLESMART: {
        if ("layout/cell_binding_article_smart_0".equals(tag)) {
          return new CellBindingArticleSmartBindingImpl(component, view);
        }
        if ("layout-sw600dp/cell_binding_article_smart_0".equals(tag)) {
          return new CellBindingArticleSmartBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_binding_article_smart is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBINDINGAUTHOR: {
        if ("layout/cell_binding_author_0".equals(tag)) {
          return new CellBindingAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_binding_author is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBINDINGAUTHORHEADER: {
        if ("layout/cell_binding_author_header_0".equals(tag)) {
          return new CellBindingAuthorHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_binding_author_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBINDINGCHANNEL: {
        if ("layout/cell_binding_channel_0".equals(tag)) {
          return new CellBindingChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_binding_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBINDINGFLASHINFO: {
        if ("layout/cell_binding_flash_info_0".equals(tag)) {
          return new CellBindingFlashInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_binding_flash_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBINDINGFOLDER: {
        if ("layout/cell_binding_folder_0".equals(tag)) {
          return new CellBindingFolderBindingImpl(component, view);
        }
        if ("layout-sw600dp/cell_binding_folder_0".equals(tag)) {
          return new CellBindingFolderBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_binding_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLNATIVEADMOBAD: {
        if ("layout/cell_native_admob_ad_0".equals(tag)) {
          return new CellNativeAdmobAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_native_admob_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEBINDINGFOLDERBOTTOMSHEET: {
        if ("layout/include_binding_folder_bottom_sheet_0".equals(tag)) {
          return new IncludeBindingFolderBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_binding_folder_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIATIONINTERARTICLE: {
        if ("layout/mediation_inter_article_0".equals(tag)) {
          return new MediationInterArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mediation_inter_article is invalid. Received: " + tag);
      }
      case  LAYOUT_STORIESVIEW: {
        if ("layout/stories_view_0".equals(tag)) {
          return new StoriesViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stories_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOICEFRAGMENT: {
        if ("layout/choice_fragment_0".equals(tag)) {
          return new ChoiceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choice_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERFRAGMENT: {
        if ("layout/player_fragment_0".equals(tag)) {
          return new PlayerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for player_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCHOICE: {
        if ("layout/popup_choice_0".equals(tag)) {
          return new PopupChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLISTITEM: {
        if ("layout/video_list_item_0".equals(tag)) {
          return new VideoListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_list_item is invalid. Received: " + tag);
      }
    }
    // getDataBinder only passes numbers taken from the lookup table, which are 1 to 16, so it
    // never reaches this null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0 and ends in null at the end of the method,
    // without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null tag is checked here, before the switch, and throws RuntimeException; a tag that
      // is present but wrong throws IllegalArgumentException inside the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      return internalGetViewDataBinding(component, view, localizedLayoutId, tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only <merge> root layouts bind several root views; none of these layouts has one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Even for a known layout with a tag, this method returns null; the missing tag check is the
    // only way it can throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both tags of a layout map to the same resource id, for example
    // "layout-sw600dp/cell_binding_folder_0" and "layout/cell_binding_folder_0" both give
    // R.layout.cell_binding_folder. An unknown tag gives 0, as a null tag does.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the ids 0 and 1 are in the table; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new base adapters mapper is built on each call and is the only dependency returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The *BindingImpl classes use the literal ids: 0 is _all, 1 is the layout's single
      // variable (viewModel, or vm in the player layouts).
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds 19 tags: one for each of the 16 layouts plus the three sw600dp variants, each of those
     * mapped to its default layout's resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/cell_binding_article_mediation_0", com.gardenor.puresocle.R.layout.cell_binding_article_mediation);
      sKeys.put("layout-sw600dp/cell_binding_article_mediation_0", com.gardenor.puresocle.R.layout.cell_binding_article_mediation);
      sKeys.put("layout/cell_binding_article_mediation_admob_0", com.gardenor.puresocle.R.layout.cell_binding_article_mediation_admob);
      sKeys.put("layout/cell_binding_article_smart_0", com.gardenor.puresocle.R.layout.cell_binding_article_smart);
      sKeys.put("layout-sw600dp/cell_binding_article_smart_0", com.gardenor.puresocle.R.layout.cell_binding_article_smart);
      sKeys.put("layout/cell_binding_author_0", com.gardenor.puresocle.R.layout.cell_binding_author);
      sKeys.put("layout/cell_binding_author_header_0", com.gardenor.puresocle.R.layout.cell_binding_author_header);
      sKeys.put("layout/cell_binding_channel_0", com.gardenor.puresocle.R.layout.cell_binding_channel);
      sKeys.put("layout/cell_binding_flash_info_0", com.gardenor.puresocle.R.layout.cell_binding_flash_info);
      sKeys.put("layout/cell_binding_folder_0", com.gardenor.puresocle.R.layout.cell_binding_folder);
      sKeys.put("layout-sw600dp/cell_binding_folder_0", com.gardenor.puresocle.R.layout.cell_binding_folder);
      sKeys.put("layout/cell_native_admob_ad_0", com.gardenor.puresocle.R.layout.cell_native_admob_ad);
      sKeys.put("layout/include_binding_folder_bottom_sheet_0", com.gardenor.puresocle.R.layout.include_binding_folder_bottom_sheet);
      sKeys.put("layout/mediation_inter_article_0", com.gardenor.puresocle.R.layout.mediation_inter_article);
      sKeys.put("layout/stories_view_0", com.gardenor.puresocle.R.layout.stories_view);
      sKeys.put("layout/choice_fragment_0", com.gardenor.puresocle.R.layout.choice_fragment);
      sKeys.put("layout/player_fragment_0", com.gardenor.puresocle.R.layout.player_fragment);
      sKeys.put("layout/popup_choice_0", com.gardenor.puresocle.R.layout.popup_choice);
      sKeys.put("layout/video_list_item_0", com.gardenor.puresocle.R.layout.video_list_item);
    }
  }
}
