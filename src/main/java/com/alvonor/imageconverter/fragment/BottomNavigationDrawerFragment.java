/*
 * A bottom sheet that inflates a navigation menu through data binding, passes each menu item to a
 * font helper once the host activity exists, and reacts to item taps. Each handled tap opens a
 * screen or calls an AppConstants helper and then dismisses the sheet. The binding set in
 * onCreateView must exist before onActivityCreated reads it.
 */
package com.alvonor.imageconverter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.activity.SettingsActivity;
import com.alvonor.imageconverter.databinding.FragmentBottomsheetBinding;
import com.alvonor.imageconverter.utils.AppConstants;

public class BottomNavigationDrawerFragment extends BottomSheetDialogFragment {

  /**
   * Assigned in onCreateView and read in onActivityCreated, which the fragment lifecycle runs
   * later, so the navigation view already exists when its menu is walked.
   */
  FragmentBottomsheetBinding bottomsheetBinding;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Passing false leaves the fragment framework to place the returned root in the hierarchy.
    bottomsheetBinding =
        DataBindingUtil.inflate(
            inflater, R.layout.fragment_bottomsheet, container, false);

    return bottomsheetBinding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);

    Menu m = bottomsheetBinding.navigationView.getMenu();
    // n is read once, so the bound is fixed for the loop, and each item is restyled with the
    // current context.
    for (int i = 0, n = m.size(); i < n; i++) {
      MenuItem mi = m.getItem(i);
      AppConstants.applyFontToMenuItem(mi,getContext());
    }

    bottomsheetBinding.navigationView.setNavigationItemSelectedListener(
        new NavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(MenuItem menuItem) {

            // Each known id runs its action and then calls dismiss(); returning true reports the
            // tap as handled.
            switch (menuItem.getItemId()) {
              case R.id.setting:
                Intent myIntent = new Intent(getContext(), SettingsActivity.class);
                startActivity(myIntent);
                dismiss();
                return true;
              case R.id.share:
                AppConstants.shareapp(getContext());
                dismiss();
                return true;
              case R.id.rateUs:
                // Unlike the other branches, this helper receives the activity rather than a
                // context.
                AppConstants.showDialogAction(getActivity());
                dismiss();
                return true;
              case R.id.privacy:
                AppConstants.openUrl(getContext(), AppConstants.PRIVACY_POLICY_URL);
                dismiss();
                return true;
              case R.id.termsOfService:
                AppConstants.openUrl(getContext(), AppConstants.TERMS_OF_SERVICE_URL);
                dismiss();
                return true;
            }
            // Unlisted ids return false, which reports the tap as unhandled and leaves the sheet
            // open.
            return false;
          }
        });
  }
}
