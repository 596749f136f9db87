/*
 * Binds the type-password layout to typed fields. inflate builds the tree from its layout resource
 * and passes it to bind, which requires the info, login-form and text-button components by id. A
 * missing child ends in a NullPointerException naming its resource. The root ConstraintLayout is
 * kept both for getRoot and as containerLayout.
 */
package app.login.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.stepstone.feature.login.presentation.loginflow.view.components.SCLoginFormComponent;
import com.stepstone.feature.login.presentation.loginflow.view.components.SCLoginInfoComponent;
import com.stepstone.feature.login.presentation.loginflow.view.components.SCTextButtonComponent;

import app.login.resources.IdResources;
import app.login.resources.LayoutResources;
import androidx.viewbinding.ViewBindings;

public final class TypePasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCLoginInfoComponent infoComponent;

  @NonNull
  public final SCLoginFormComponent loginFormComponent;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SCTextButtonComponent textButtonComponent;

  private TypePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCLoginInfoComponent infoComponent,
      @NonNull SCLoginFormComponent loginFormComponent, @NonNull ConstraintLayout containerLayout,
      @NonNull SCTextButtonComponent textButtonComponent) {
    this.rootView = rootView;
    this.infoComponent = infoComponent;
    this.loginFormComponent = loginFormComponent;
    this.containerLayout = containerLayout;
    this.textButtonComponent = textButtonComponent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done here and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.sc_fragment_type_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in the order infoComponent, loginFormComponent, textButtonComponent. The first
    // null breaks out with id naming it, skipping the remaining checks.
    missingId: {
      id = IdResources.infoComponent;
      SCLoginInfoComponent infoComponent = (SCLoginInfoComponent) ViewBindings.findChildViewById(rootView, id);
      if (infoComponent == null) {
        break missingId;
      }

      id = IdResources.loginFormComponent;
      SCLoginFormComponent loginFormComponent = (SCLoginFormComponent) ViewBindings.findChildViewById(rootView, id);
      if (loginFormComponent == null) {
        break missingId;
      }

      // This cast runs before the textButtonComponent lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even when that child is also missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = IdResources.textButtonComponent;
      SCTextButtonComponent textButtonComponent = (SCTextButtonComponent) ViewBindings.findChildViewById(rootView, id);
      if (textButtonComponent == null) {
        break missingId;
      }

      return new TypePasswordBinding((ConstraintLayout) rootView, infoComponent,
          loginFormComponent, containerLayout, textButtonComponent);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
