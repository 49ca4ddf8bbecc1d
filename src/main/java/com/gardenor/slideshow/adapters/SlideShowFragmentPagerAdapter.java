package com.gardenor.slideshow.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gardenor.slideshow.fragments.InterstitialFragment;
import com.gardenor.slideshow.fragments.PagedFragment;
import com.gardenor.slideshow.fragments.SlideshowFragment;
import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;
import com.gardenor.slideshow.models.SlideshowEvent;
import com.gardenor.slideshow.models.SlideshowEventParams;
import com.gardenor.util.collection.IterUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Le pager adapter qui va créer les contenu des swipables.
 */
public class SlideShowFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * mContents maps each pager position to an ItemType. NORMAL items hold their data index and AD
     * items hold their ad sequence number.
     */
    private SlideshowFragmentInterface mInterface;
    private ArrayList<ItemType> mContents = new ArrayList<>();
    /**
     * Weak references keyed by pager position, so this map never keeps a destroyed fragment alive.
     */
    private SparseArray<WeakReference<Fragment>> mFragments;

    /**
     * Instancie un nouveau pager adapter.
     *
     * @param fm             Le fragment manager.
     * @param iniFragmentInt L'interface de création des pages.
     */
    public SlideShowFragmentPagerAdapter(FragmentManager fm, SlideshowFragmentInterface iniFragmentInt) {
        // Keeps the setUserVisibleHint calls on pages rather than limiting the lifecycle of
        // off-screen fragments.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mInterface = iniFragmentInt;
        // Must follow the mInterface assignment, because processContent reads the ad offsets from
        // it.
        processContent(0, iniFragmentInt.getItemCount());
        mFragments = new SparseArray<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            // Event 3 fires for every fragment the pager returns, including fragments restored
            // from saved state.
            mFragments.put(position, new WeakReference<>((Fragment) fragment));
            // 3: un fragment est posé dans le pager
            mInterface.onEvent(new SlideshowEvent(SlideshowEvent.FRAGMENT_ATTACHED, new SlideshowEventParams(((Fragment) fragment))));
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mFragments.get(position) != null) {
            mFragments.get(position).clear();
            mFragments.delete(position);
        }

        // 6: un fragment est retiré du pager
        if (object instanceof  Fragment)
            mInterface.onEvent(new SlideshowEvent(SlideshowEvent.FRAGMENT_DETACHED, new SlideshowEventParams((Fragment)object)));

        super.destroyItem(container, position, object);
    }

    /**
     * Vide le tableau des fragments à détruire
     */
    public void onDestroy() {
        // Sends event 6 for each fragment still alive and empties the map, checking positions 0 to
        // getCount()-1.
        for (int i = 0; i < getCount(); i++) {
            if (mFragments.get(i) != null) {
                Fragment fragment = mFragments.get(i).get();
                if (fragment != null)
                    mInterface.onEvent(new SlideshowEvent(SlideshowEvent.FRAGMENT_DETACHED, new SlideshowEventParams(fragment)));

                mFragments.get(i).clear();
                mFragments.delete(i);
            }
        }
    }

    /**
     * Obtention d'un fragment en cours d'utilisation
     *
     * @param position la position du fragment.
     */
    public Fragment getFragment(int position) {
        if (mFragments.get(position) != null)
            return mFragments.get(position).get();
        else
            return null;

    }

    /**
     * Suppression de tout les InterstitialAd restant.
     */
    public void removeAllAds() {
        boolean result = false;
        // Walks backwards so each removal does not shift indices not yet visited. Remaining NORMAL
        // items keep their data indices.
        for (int i = (mContents.size() - 1); i >= 0; i--) {
            if (mContents.get(i).getType() == ContentType.AD) {
                result = true;
                mContents.remove(i);
            }
        }
        if (result)
            notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        PagedFragment fragment;
        if (mContents.get(position).getType() == ContentType.NORMAL)
            fragment = mInterface.getItem(getRealignedPosition(position));
        else {
            // Requires mInterface to be a SlideshowFragment whenever an AD page exists, or this
            // cast throws ClassCastException.
            String target = ((SlideshowFragment) mInterface).getCurrentInterstitialTarget();
            // For AD items the realigned position is the ad sequence number, not a data index.
            if (target == null)
                fragment = InterstitialFragment.getInstance(getRealignedPosition(position));
            else
                fragment = InterstitialFragment.getInstance(getRealignedPosition(position), target);
        }

        // Each page keeps its ItemType so it knows whether it is content or an ad.
        fragment.setType(mContents.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return mContents.size();
    }

    private void processContent(int offset, int nbItems) {
        int initialAdOffset = mInterface.getAdInsertionInitialOffset();
        int rollAdOffset = mInterface.getAdInsertionFrequency();
        int currentAdNumber = 0;
        // Counting existing ads lets ad numbers continue across loads instead of restarting at 0.
        if (!IterUtil.isEmpty(mContents)) {
            for (ItemType content : mContents) {
                if (content.getType() == ContentType.AD) {
                    ++currentAdNumber;
                }
            }
        }
        for (int i = offset; i < offset + nbItems; i++) {
            mContents.add(new ItemType(ContentType.NORMAL, i));
            // With initial offset 2 and frequency 3, ads trigger at data indices 2, 3, 7, 11 and
            // so on. Frequency 0 yields only the initial ad. The ad is inserted just before the
            // item at data index i, after any earlier ads, not appended at the end.
            if (i == initialAdOffset || rollAdOffset != 0 && i > initialAdOffset && (i - rollAdOffset) % (rollAdOffset + 1) == 0) {
                mContents.add(mContents.size() - 1, new ItemType(ContentType.AD, currentAdNumber));
                ++currentAdNumber;
            }
        }
    }

    /**
     * Notifier que le paginador doit prendre en compte de la nouvelle data
     *
     * @param nbItems nombre d'entités ajoutées à la pagination.
     */
    public void onNewDataLoaded(int nbItems) {
        // Only NORMAL items are counted, so new data indices continue after the last loaded item
        // whatever ads were inserted.
        int currentNumberOfPage = 0;
        for (ItemType content : mContents) {
            if (content.getType() == ContentType.NORMAL)
                ++currentNumberOfPage;
        }

        processContent(currentNumberOfPage, nbItems);
        notifyDataSetChanged();
    }

    /**
     * Retour la position de l'objet dans la liste correspondante à la position du
     * swipable dans le pager.
     */
    public int getRealignedPosition(int position) {
        return mContents.get(position).getPosition();
    }

    public int getNewPosition(int oldPosition) {
        for (int i = 0; i < mContents.size(); i++) {
            ItemType type = mContents.get(i);
            if (type.getType() == ContentType.NORMAL && type.getPosition() == oldPosition)
                return i;
        }
        // Returns 0 when no NORMAL item carries that data index.
        return 0;
    }


    public ItemType getItemType(int position) {
        return mContents.get(position);
    }

    /**
     * Active les interstitial photo.
     */
    public void enableInterPhoto(String target) {
        for (int i = 0; i < mFragments.size(); i++) {
            int position = mFragments.keyAt(i);
            // Only pages whose ItemType is AD and whose fragment is still alive receive the new
            // target.
            if (mContents.get(position).getType() == ContentType.AD) {
                WeakReference<Fragment> fragment = mFragments.get(position);
                if (fragment.get() != null && fragment.get() instanceof InterstitialFragment)
                    ((InterstitialFragment) fragment.get()).setTarget(target);
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged. This is needed
        // because inserting or removing ads shifts positions.
        return POSITION_NONE;
    }

    /**
     * SOURCE retention, so NORMAL and AD are plain ints and nothing checks them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        int NORMAL = 0;
        int AD = 1;
    }

    /**
     * Classe d'élément pour les items du pager.
     */
    public static class ItemType {

        private int type;
        private int position;

        ItemType(int type, int position) {
            this.type = type;
            this.position = position;
        }

        public int getType() {
            return this.type;
        }

        public int getPosition() {
            return this.position;
        }

    }

}
