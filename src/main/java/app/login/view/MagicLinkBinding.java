/*
 * Binds the magic-link screen's layout to typed fields. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up each required child by id and fails with the
 * missing id's name. The root ConstraintLayout is stored twice, as the private root returned by
 * getRoot and as the public containerLayout. All fields are set once in the private constructor,
 * which only bind calls.
 */
package app.login.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.stepstone.feature.login.presentation.loginflow.view.components.SCLoginInfoComponent;

import app.login.resources.IdResources;
import app.login.resources.LayoutResources;
import androidx.viewbinding.ViewBindings;

public final class MagicLinkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCLoginInfoComponent infoComponent;

  @NonNull
  public final MaterialButton mailboxButton;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final AppCompatImageView paperPlaneImage;

  @NonNull
  public final MaterialButton passwordButton;

  @NonNull
  public final Group passwordGroup;

  @NonNull
  public final ConstraintLayout containerLayout;

  private MagicLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCLoginInfoComponent infoComponent, @NonNull MaterialButton mailboxButton,
      @NonNull TextView orLabel, @NonNull AppCompatImageView paperPlaneImage,
      @NonNull MaterialButton passwordButton, @NonNull Group passwordGroup,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.infoComponent = infoComponent;
    this.mailboxButton = mailboxButton;
    this.orLabel = orLabel;
    this.paperPlaneImage = paperPlaneImage;
    this.passwordButton = passwordButton;
    this.passwordGroup = passwordGroup;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since parent.addView is called directly.
   * With false, parent may be null and the caller attaches getRoot itself.
   */
  @NonNull
  public static MagicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view, so the add below happens at most once.
    View root = inflater.inflate(LayoutResources.sc_fragment_magic_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block with id still naming that view, so the
    // code after the block runs only on failure. Lookups go in field order: if both mailboxButton
    // and orLabel are missing, the message names mailboxButton.
    missingId: {
      id = IdResources.infoComponent;
      SCLoginInfoComponent infoComponent = (SCLoginInfoComponent) ViewBindings.findChildViewById(rootView, id);
      if (infoComponent == null) {
        break missingId;
      }

      id = IdResources.mailboxButton;
      MaterialButton mailboxButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mailboxButton == null) {
        break missingId;
      }

      id = IdResources.orLabel;
      TextView orLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = IdResources.paperPlaneImage;
      AppCompatImageView paperPlaneImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (paperPlaneImage == null) {
        break missingId;
      }

      id = IdResources.passwordButton;
      MaterialButton passwordButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (passwordButton == null) {
        break missingId;
      }

      id = IdResources.passwordGroup;
      Group passwordGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (passwordGroup == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the container. This cast throws
      // ClassCastException if the root is another view type.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new MagicLinkBinding((ConstraintLayout) rootView, infoComponent, mailboxButton,
          orLabel, paperPlaneImage, passwordButton, passwordGroup, containerLayout);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the layout
    // child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
