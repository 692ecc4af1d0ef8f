// Stand-in for the Braze (Appboy) SDK's content-cards fragment, written for this project (stubs/braze): a list
// of the cards Appboy holds, drawn by the view-binding handler the app sets, renewed after each refresh.
package com.appboy.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appboy.Appboy;
import com.appboy.ui.contentcards.ContentCardsAdapter;
import com.appboy.ui.contentcards.handlers.IContentCardsViewBindingHandler;

public class AppboyContentCardsFragment extends Fragment {
    protected RecyclerView mRecyclerView;
    protected ContentCardsAdapter mCardAdapter;
    private IContentCardsViewBindingHandler mContentCardsViewBindingHandler;
    private final Runnable mCardsUpdated = () -> {
        if (mCardAdapter != null) {
            mCardAdapter.replaceCards(Appboy.getInstance(getContext()).getCachedContentCards());
        }
    };

    public IContentCardsViewBindingHandler getContentCardsViewBindingHandler() {
        return mContentCardsViewBindingHandler;
    }

    public void setContentCardsViewBindingHandler(IContentCardsViewBindingHandler handler) {
        mContentCardsViewBindingHandler = handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentCardsViewBindingHandler == null) {
            throw new IllegalStateException("set a content cards view binding handler before the view is made");
        }
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initializeRecyclerView();
        return mRecyclerView;
    }

    protected void initializeRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mCardAdapter = new ContentCardsAdapter(getContext(),
                Appboy.getInstance(getContext()).getCachedContentCards(), mContentCardsViewBindingHandler);
        mRecyclerView.setAdapter(mCardAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Appboy.getInstance(getContext()).subscribeToContentCardsUpdates(mCardsUpdated);
        mCardsUpdated.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        Appboy.getInstance(getContext()).removeContentCardsSubscription(mCardsUpdated);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        mCardAdapter = null;
    }
}
