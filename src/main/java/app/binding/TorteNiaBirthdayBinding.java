/*
 * Wraps an already inflated view tree, since no inflate method exists here; bind is the only
 * entry. bind looks up eight children by ID (a text input layout with its edit text, two check
 * boxes, a button and three text views) and passes them with the ConstraintLayout root to the
 * private constructor. A null lookup ends the search at that point and throws a
 * NullPointerException with the resource name, so the fields of a returned binding hold found
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class TorteNiaBirthdayBinding implements RootViewHolder {
  /**
   * Same object as the view given to bind, typed as ConstraintLayout for getRoot.
   */
  private final ConstraintLayout root;

  public final TextInputEditText torteNiaBirthdayEt;

  public final Button torteNiaBirthdayFinishRegisterBtn;

  public final TextView torteNiaBirthdayNoticeTv;

  public final TextView torteNiaBirthdayPersonalizationTv;

  public final CheckBox torteNiaBirthdayPrivacyCb;

  public final CheckBox torteNiaBirthdayTermsCb;

  public final TextInputLayout torteNiaBirthdayTil;

  public final TextView torteNiaBirthdayTitleTv;

  /**
   * Private; bind calls it only with the eight views it has found.
   */
  private TorteNiaBirthdayBinding(ConstraintLayout root,
      TextInputEditText torteNiaBirthdayEt,
      Button torteNiaBirthdayFinishRegisterBtn,
      TextView torteNiaBirthdayNoticeTv,
      TextView torteNiaBirthdayPersonalizationTv,
      CheckBox torteNiaBirthdayPrivacyCb, CheckBox torteNiaBirthdayTermsCb,
      TextInputLayout torteNiaBirthdayTil, TextView torteNiaBirthdayTitleTv) {
    this.root = root;
    this.torteNiaBirthdayEt = torteNiaBirthdayEt;
    this.torteNiaBirthdayFinishRegisterBtn = torteNiaBirthdayFinishRegisterBtn;
    this.torteNiaBirthdayNoticeTv = torteNiaBirthdayNoticeTv;
    this.torteNiaBirthdayPersonalizationTv = torteNiaBirthdayPersonalizationTv;
    this.torteNiaBirthdayPrivacyCb = torteNiaBirthdayPrivacyCb;
    this.torteNiaBirthdayTermsCb = torteNiaBirthdayTermsCb;
    this.torteNiaBirthdayTil = torteNiaBirthdayTil;
    this.torteNiaBirthdayTitleTv = torteNiaBirthdayTitleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Takes a view inflated elsewhere; the lookups and the root cast are the only checks it makes.
   */
  public static TorteNiaBirthdayBinding bind(View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // Lookups run in alphabetical order of the ID names. With torteNiaBirthdayEt missing, the very
    // first check breaks and none of the other seven views is searched.
    missingId: {
      id = R.id.torteNiaBirthdayEt;
      TextInputEditText torteNiaBirthdayEt = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthdayEt == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthdayFinishRegisterBtn;
      Button torteNiaBirthdayFinishRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthdayFinishRegisterBtn == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthdayNoticeTv;
      TextView torteNiaBirthdayNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthdayNoticeTv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthdayPersonalizationTv;
      TextView torteNiaBirthdayPersonalizationTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthdayPersonalizationTv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthdayPrivacyCb;
      CheckBox torteNiaBirthdayPrivacyCb = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthdayPrivacyCb == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthdayTermsCb;
      CheckBox torteNiaBirthdayTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthdayTermsCb == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthdayTil;
      TextInputLayout torteNiaBirthdayTil = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthdayTil == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthdayTitleTv;
      TextView torteNiaBirthdayTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthdayTitleTv == null) {
        break missingId;
      }

      // A ClassCastException here means all children exist but the layout root is not a
      // ConstraintLayout.
      return new TorteNiaBirthdayBinding((ConstraintLayout) rootView, torteNiaBirthdayEt,
          torteNiaBirthdayFinishRegisterBtn, torteNiaBirthdayNoticeTv, torteNiaBirthdayPersonalizationTv,
          torteNiaBirthdayPrivacyCb, torteNiaBirthdayTermsCb, torteNiaBirthdayTil,
          torteNiaBirthdayTitleTv);
    }
    // id was assigned before each possible break, so it names the lookup that failed.
    // getResourceName throws instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
