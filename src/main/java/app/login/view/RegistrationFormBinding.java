/*
 * Binds the registration-form layout to typed fields. inflate builds the tree and passes it to
 * bind, which requires the info and registration components and otherwise throws naming the first
 * missing id. The root ConstraintLayout serves both as getRoot's result and as containerLayout.
 */
package app.login.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.stepstone.feature.login.presentation.loginflow.view.components.SCLoginInfoComponent;
import com.stepstone.feature.login.presentation.loginflow.view.components.SCRegistrationFormComponent;

import app.login.resources.IdResources;
import app.login.resources.LayoutResources;
import androidx.viewbinding.ViewBindings;

public final class RegistrationFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCLoginInfoComponent infoComponent;

  @NonNull
  public final SCRegistrationFormComponent registrationComponent;

  @NonNull
  public final ConstraintLayout containerLayout;

  private RegistrationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCLoginInfoComponent infoComponent,
      @NonNull SCRegistrationFormComponent registrationComponent,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.infoComponent = infoComponent;
    this.registrationComponent = registrationComponent;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because it receives addView directly. The
    // inflater itself never attaches, so the view is added once.
    View root = inflater.inflate(LayoutResources.sc_fragment_registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null lookup breaks to the throw below with id set to the failing view. If both children
    // are missing, infoComponent is reported because it is checked first.
    missingId: {
      id = IdResources.infoComponent;
      SCLoginInfoComponent infoComponent = (SCLoginInfoComponent) ViewBindings.findChildViewById(rootView, id);
      if (infoComponent == null) {
        break missingId;
      }

      id = IdResources.registrationComponent;
      SCRegistrationFormComponent registrationComponent =
          (SCRegistrationFormComponent) ViewBindings.findChildViewById(rootView, id);
      if (registrationComponent == null) {
        break missingId;
      }

      // The root is reused as containerLayout. A root of another type fails this cast with
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new RegistrationFormBinding((ConstraintLayout) rootView, infoComponent,
          registrationComponent, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
