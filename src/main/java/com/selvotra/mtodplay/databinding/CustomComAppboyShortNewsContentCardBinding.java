/*
 * Wraps the custom_com_appboy_short_news_content_card layout: a ConstraintLayout card with a
 * pinned icon, a creation time, a description, a title, an image, a CardView, a details container
 * and an ImageButton. inflate produces the view tree and passes it to bind, which finds the eight
 * children one by one in a fixed order. Only after every lookup succeeds does bind cast the root
 * and call the private constructor. Otherwise it throws naming the first ID it could not find.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class CustomComAppboyShortNewsContentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comAppboyContentCardsPinnedIcon;

  @NonNull
  public final AppCompatTextView comAppboyContentCardsShortNewsCardCreationTime;

  @NonNull
  public final AppCompatTextView comAppboyContentCardsShortNewsCardDescription;

  @NonNull
  public final CaseAdjustedTextView comAppboyContentCardsShortNewsCardTitle;

  /**
   * A ConstraintLayout found below the root ConstraintLayout; it is a looked-up child, not the
   * root.
   */
  @NonNull
  public final ConstraintLayout contentCardDetailsContainer;

  @NonNull
  public final ImageView contentCardImage;

  /**
   * Looked up after contentCardImage, so if both are missing the error names content_card_image.
   */
  @NonNull
  public final CardView contentCardImageContainer;

  @NonNull
  public final ImageButton moreImageButton;

  /**
   * Private, and bind is its only caller, so every argument has already been found non-null.
   */
  private CustomComAppboyShortNewsContentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView comAppboyContentCardsPinnedIcon,
      @NonNull AppCompatTextView comAppboyContentCardsShortNewsCardCreationTime,
      @NonNull AppCompatTextView comAppboyContentCardsShortNewsCardDescription,
      @NonNull CaseAdjustedTextView comAppboyContentCardsShortNewsCardTitle,
      @NonNull ConstraintLayout contentCardDetailsContainer,
      @NonNull ImageView contentCardImage, @NonNull CardView contentCardImageContainer,
      @NonNull ImageButton moreImageButton) {
    this.rootView = rootView;
    this.comAppboyContentCardsPinnedIcon = comAppboyContentCardsPinnedIcon;
    this.comAppboyContentCardsShortNewsCardCreationTime = comAppboyContentCardsShortNewsCardCreationTime;
    this.comAppboyContentCardsShortNewsCardDescription = comAppboyContentCardsShortNewsCardDescription;
    this.comAppboyContentCardsShortNewsCardTitle = comAppboyContentCardsShortNewsCardTitle;
    this.contentCardDetailsContainer = contentCardDetailsContainer;
    this.contentCardImage = contentCardImage;
    this.contentCardImageContainer = contentCardImageContainer;
    this.moreImageButton = moreImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomComAppboyShortNewsContentCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomComAppboyShortNewsContentCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params. The
    // addView call below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_com_appboy_short_news_content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomComAppboyShortNewsContentCardBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.com_appboy_content_cards_pinned_icon;
      // Lookups run in field order. The first null skips all later searches and the constructor
      // call.
      ImageView comAppboyContentCardsPinnedIcon = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsPinnedIcon == null) {
        break missingId;
      }

      id = R.id.com_appboy_content_cards_short_news_card_creation_time;
      // The result type is inferred, so a child with this ID that is not an AppCompatTextView
      // fails with ClassCastException rather than the missing-view message.
      AppCompatTextView comAppboyContentCardsShortNewsCardCreationTime = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsShortNewsCardCreationTime == null) {
        break missingId;
      }

      id = R.id.com_appboy_content_cards_short_news_card_description;
      AppCompatTextView comAppboyContentCardsShortNewsCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsShortNewsCardDescription == null) {
        break missingId;
      }

      id = R.id.com_appboy_content_cards_short_news_card_title;
      // The title is the only CaseAdjustedTextView here. A plain TextView with this ID would fail
      // the inferred cast.
      CaseAdjustedTextView comAppboyContentCardsShortNewsCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsShortNewsCardTitle == null) {
        break missingId;
      }

      id = R.id.content_card_details_container;
      ConstraintLayout contentCardDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentCardDetailsContainer == null) {
        break missingId;
      }

      id = R.id.content_card_image;
      ImageView contentCardImage = ViewBindings.findChildViewById(rootView, id);
      if (contentCardImage == null) {
        break missingId;
      }

      id = R.id.content_card_image_container;
      CardView contentCardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentCardImageContainer == null) {
        break missingId;
      }

      id = R.id.more_image_button;
      // This is the last lookup, so its ID appears in the error only when the seven views before
      // it were all found.
      ImageButton moreImageButton = ViewBindings.findChildViewById(rootView, id);
      if (moreImageButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast comes last, so a root that is
      // not a ConstraintLayout throws ClassCastException only at this point.
      return new CustomComAppboyShortNewsContentCardBinding((ConstraintLayout) rootView,
          comAppboyContentCardsPinnedIcon, comAppboyContentCardsShortNewsCardCreationTime,
          comAppboyContentCardsShortNewsCardDescription, comAppboyContentCardsShortNewsCardTitle,
          contentCardDetailsContainer, contentCardImage, contentCardImageContainer, moreImageButton);
    }
    // Example message: "Missing required view with ID: com.selvotra.mtodplay:id/more_image_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
