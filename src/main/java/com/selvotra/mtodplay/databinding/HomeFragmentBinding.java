/*
 * Binds the home_fragment layout, whose root is a MySwipeRefreshLayout holding a CoordinatorLayout
 * and three nested layouts bound as ListOfRvsBinding, ParallaxHomeTopBinding and
 * UnlockPremiumMiniBinding. bind finds each child by id and wraps each nested root in its own
 * binding class. It throws naming the first required id it cannot find. inflate creates the tree
 * and hands it to bind.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.MySwipeRefreshLayout;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final MySwipeRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ListOfRvsBinding listOfRvs;

  @NonNull
  public final ParallaxHomeTopBinding parallaxHomeTop;

  /**
   * Same object as rootView, exposed again under the swipeRefresh name.
   */
  @NonNull
  public final MySwipeRefreshLayout swipeRefresh;

  @NonNull
  public final UnlockPremiumMiniBinding unlockPremiumMini;

  private HomeFragmentBinding(@NonNull MySwipeRefreshLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ListOfRvsBinding listOfRvs,
      @NonNull ParallaxHomeTopBinding parallaxHomeTop,
      @NonNull MySwipeRefreshLayout swipeRefresh,
      @NonNull UnlockPremiumMiniBinding unlockPremiumMini) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.listOfRvs = listOfRvs;
    this.parallaxHomeTop = parallaxHomeTop;
    this.swipeRefresh = swipeRefresh;
    this.unlockPremiumMini = unlockPremiumMini;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without adding the view. A true
    // attachToParent with a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id on the view that was missing.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.list_of_rvs;
      View listOfRvs = ViewBindings.findChildViewById(rootView, id);
      if (listOfRvs == null) {
        break missingId;
      }
      // Each nested binding is built right after its own null check. A later missing id therefore
      // still throws, even though earlier nested bindings were already created.
      ListOfRvsBinding binding_listOfRvs = ListOfRvsBinding.bind(listOfRvs);

      id = R.id.parallax_home_top;
      View parallaxHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (parallaxHomeTop == null) {
        break missingId;
      }
      ParallaxHomeTopBinding binding_parallaxHomeTop = ParallaxHomeTopBinding.bind(parallaxHomeTop);

      // No lookup is needed because the root is the swipe refresh layout. The cast fails with
      // ClassCastException for any other root type.
      MySwipeRefreshLayout swipeRefresh = (MySwipeRefreshLayout) rootView;

      id = R.id.unlock_premium_mini;
      View unlockPremiumMini = ViewBindings.findChildViewById(rootView, id);
      if (unlockPremiumMini == null) {
        break missingId;
      }
      UnlockPremiumMiniBinding binding_unlockPremiumMini = UnlockPremiumMiniBinding.bind(unlockPremiumMini);

      return new HomeFragmentBinding((MySwipeRefreshLayout) rootView, coordinator, binding_listOfRvs, binding_parallaxHomeTop, swipeRefresh, binding_unlockPremiumMini);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
