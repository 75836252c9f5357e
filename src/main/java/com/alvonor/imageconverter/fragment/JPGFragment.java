/*
 * Lists the stored records of imageType whose documents still exist in a three-column grid, with
 * share, delete, viewer and multi-select actions. onCreateView loads and filters the database rows
 * and passes the list and an empty selection list to AllImagesAdapter. Later it changes those same
 * lists and calls notifyDataSetChanged. A tile tap opens ViewerActivity, or toggles the item while
 * an action mode is active. A long press starts that mode, whose callback deletes or shares the
 * selection. Each delete removes the document, then the database row, then the list entry, and
 * isAvailable shows the empty text when nothing is left.
 */
package com.alvonor.imageconverter.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alvonor.imageconverter.Interface.ImageClickListener;
import com.alvonor.imageconverter.MyApp;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.activity.ViewerActivity;
import com.alvonor.imageconverter.adapter.AllImagesAdapter;
import com.alvonor.imageconverter.databinding.FragmentBinding;
import com.alvonor.imageconverter.helper.DBHelper;
import com.alvonor.imageconverter.model.ImageModel;
import com.alvonor.imageconverter.utils.AppConstants;
import com.alvonor.imageconverter.utils.BetterActivityResult;

import java.util.ArrayList;

public class JPGFragment extends Fragment {
  /**
   * Set in onCreateView; isAvailable changes the visibility of its grid and empty text, so it
   * needs this view.
   */
  public FragmentBinding fragmentBinding;
  AllImagesAdapter allImagesAdapter;
  DBHelper dbHelper;
  /**
   * Callbacks look items up here by the position the adapter reports, so the list has to keep the
   * adapter's order.
   */
  ArrayList<ImageModel> imageModelList;
  /**
   * Items picked during the action mode; it is cleared each time the mode ends.
   */
  ArrayList<ImageModel> selectImageModelList;
  Context context;
  /**
   * Assigned only in onCreateActionMode; multiSelectList and refreshMulti call finish on it, so
   * they rely on a mode having started.
   */
  ActionMode actionMode;
  /**
   * Set by the long press and cleared in onDestroyActionMode; it decides whether tile taps select
   * items or open the viewer.
   */
  boolean isMultiSelect = false;
  /** The type of the records this tab lists. */
  String imageType = "jpg";
  /**
   * Built in a field initializer, so it is ready before onFullView calls launch on it.
   */
  public final BetterActivityResult<Intent, ActivityResult> activityLauncher =
      BetterActivityResult.registerActivityForResult(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {

    fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment, container, false);
    Log.d("FRAGMENT","onCreateView: JPG");
    this.context = getActivity();
    imageModelList = new ArrayList<>();
    selectImageModelList = new ArrayList<>();

    dbHelper = DBHelper.getInstance(this.context);

    // A row is listed only when a DocumentFile built from its URI reports exists(); rows whose
    // file vanished remain in the database but are not shown.
    for (ImageModel imageModel : dbHelper.daoAccess().getImageModel(imageType)) {
      if (DocumentFile.fromTreeUri(MyApp.getInstance(), Uri.parse(imageModel.getImageUri()))
          .exists()) {
        imageModelList.add(imageModel);
      }
    }

    // Called before the adapter is attached, so an empty result shows the empty text right away.
    isAvailable();

    fragmentBinding.rvImage.setLayoutManager(new GridLayoutManager(getContext(), 3));

    allImagesAdapter =
        new AllImagesAdapter(
            getContext(),
            imageModelList,
            selectImageModelList,
            new ImageClickListener() {
              @Override
              public void onClick(final int i, View view) {

                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                popupMenu.inflate(R.menu.image_menu);
                Menu m = popupMenu.getMenu();
                for (int j = 0, n = m.size(); j < n; j++) {
                  MenuItem mi = m.getItem(j);
                  AppConstants.applyFontToMenuItem(mi,getContext());
                }

                // Captured when the popup is built, so the delete targets this record even if list
                // positions change before a menu item is picked.
                ImageModel imageModel = imageModelList.get(i);
                popupMenu.setOnMenuItemClickListener(
                    menuItem -> {
                      switch (menuItem.getItemId()) {
                        case R.id.share:
                          AppConstants.shareImage(getActivity(), Uri.parse(imageModel.getImageUri()));
                          return true;
                        case R.id.delete:
                          AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                          builder.setTitle("Delete");
                          builder.setMessage("Are you sure you want to delete?");
                          // The file is deleted first. The database row and list entry go only if
                          // that succeeds, so a failed delete leaves the record listed;
                          // isAvailable runs in both cases.
                          builder.setPositiveButton(
                                  "Yes",
                                  new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                      DocumentFile file =
                                              DocumentFile.fromSingleUri(
                                                      getContext(), Uri.parse(imageModel.getImageUri()));

                                      if (file.delete()) {
                                        dbHelper.daoAccess().deleteImageModel(imageModel);
                                        imageModelList.remove(imageModel);
                                        allImagesAdapter.notifyDataSetChanged();
                                      }
                                      isAvailable();
                                    }
                                  });
                          // "No" only closes the dialog; nothing is deleted.
                          builder.setNegativeButton(
                                  "No",
                                  new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                      dialog.dismiss();
                                    }
                                  });
                          builder.show();
                          return true;
                      }
                      return false;
                    });
                popupMenu.show();
              }

              @Override
              public void onFullView(int pos) {

                // With a selection active, a tap toggles the item instead of opening the viewer.
                if (isMultiSelect) {
                  multiSelectList(imageModelList.get(pos));
                } else {
                  Intent intent = new Intent(getActivity(), ViewerActivity.class);
                  // The whole list goes through the Serializable overload of putExtra, so each
                  // ImageModel must be serializable when the intent is sent.
                  intent.putExtra("imageModelList", imageModelList);
                  intent.putExtra("position",pos);
                  activityLauncher.launch(
                      intent,
                      result -> {
                        Intent data = result.getData();
                        // Missing data, or isChanged false, changes nothing; only a true flag
                        // leads to the delete below.
                        boolean b = data != null && data.getExtras().getBoolean("isChanged");
                        if (b) {
                          ImageModel imageModel = (ImageModel) data.getExtras().get("imageModel");

                          DocumentFile file =
                              DocumentFile.fromSingleUri(
                                  getContext(), Uri.parse(imageModel.getImageUri()));
                          // The same delete order as the popup, but isAvailable runs only on
                          // success here.
                          if (file.delete()) {
                            dbHelper.daoAccess().deleteImageModel(imageModel);
                            imageModelList.remove(imageModel);
                            allImagesAdapter.notifyDataSetChanged();
                            isAvailable();
                          }
                        }
                      });
                }
              }

              @Override
              public void onLongPress(final int i, View view) {
                // A long press while selecting keeps the action mode: a new one would end it and
                // clear the selection.
                if (!isMultiSelect) {
                  isMultiSelect = true;
                  getActivity().startActionMode(callback);
                }
                // The first long press selects the pressed item; multiSelectList then uses the
                // actionMode that onCreateActionMode assigned when the mode started.
                multiSelectList(imageModelList.get(i));
              }
            });
    fragmentBinding.rvImage.setAdapter(allImagesAdapter);

    // Sorting runs once the adapter is attached to the grid.
    allImagesAdapter.SortData();

    return fragmentBinding.getRoot();
  }

  /**
   * Drives the selection mode that onLongPress starts; the delete and share actions work on
   * selectImageModelList.
   */
  ActionMode.Callback callback =
      new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
          isMultiSelect = true;
          mode.getMenuInflater().inflate(R.menu.action_menu, menu);
          // Stored so that multiSelectList can update the title and multiSelectList and
          // refreshMulti can finish the mode.
          actionMode = mode;

          return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
          // False tells the framework the menu needs no update.
          return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

          if (item.getItemId() == R.id.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete?");
            builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {

                  @Override
                  public void onClick(DialogInterface dialog, int which) {

                    // When a file fails to delete, its row and grid entry stay; the clear below
                    // still removes it from the selection.
                    for (int i = 0; i < selectImageModelList.size(); i++) {
                      DocumentFile file =
                          DocumentFile.fromSingleUri(
                              getContext(), Uri.parse(selectImageModelList.get(i).getImageUri()));

                      if (file.delete()) {
                        dbHelper.daoAccess().deleteImageModel(selectImageModelList.get(i));
                        imageModelList.remove(selectImageModelList.get(i));
                      }
                    }
                    // One notify covers the whole loop. finish() then triggers
                    // onDestroyActionMode, which resets the selection state once more.
                    allImagesAdapter.notifyDataSetChanged();
                    selectImageModelList.clear();
                    isAvailable();
                    mode.finish();
                  }
                });
            builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Declining also ends the mode, dropping every selected item.
                    mode.finish();
                  }
                });
            builder.show();
          } else if (item.getItemId() == R.id.action_share) {

            AppConstants.shareMultipleImage(getActivity(), selectImageModelList);
            // Ending the mode after sharing clears the selection through onDestroyActionMode.
            mode.finish();
          }
          // Every item id, known or not, is reported as handled.
          return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

          // Runs however the mode ends and redraws the tiles, so no selection marks remain.
          isMultiSelect = false;
          selectImageModelList.clear();
          allImagesAdapter.notifyDataSetChanged();
        }
      };

  private void multiSelectList(ImageModel imageModel) {

    if (isMultiSelect) {
      // Toggles membership. Example: select A and B, and the title shows 2; tap B and it shows 1;
      // tap A and the size is 0, so the mode is finished.
      if (selectImageModelList.contains(imageModel)) {
        selectImageModelList.remove(imageModel);
      } else {
        selectImageModelList.add(imageModel);
      }
      if (selectImageModelList.size() == 0) {
        actionMode.finish();
      }
      // Still runs after finish() when the selection empties, retitling the mode that just ended.
      actionMode.setTitle(selectImageModelList.size() + " " + getResources().getString(R.string.selected));
    }

    // With no selection active, the method only redraws the grid.
    allImagesAdapter.notifyDataSetChanged();
  }

  /**
   * Lets callers drop any active selection from outside; it is a no-op when nothing is being
   * selected.
   */
  public void refreshMulti() {

    if (isMultiSelect) {
      actionMode.finish();
      isMultiSelect = false;
      selectImageModelList.clear();
      allImagesAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Adds imageModels to the shown list and re-sorts; duplicates are not filtered out. Before the
   * view exists nothing is added, since onCreateView then lists the records from the database.
   */
  public void refresh( ArrayList<ImageModel> imageModels ) {

    if (allImagesAdapter != null) {
      imageModelList.addAll(imageModels);
      allImagesAdapter.SortData();
      isAvailable();
    }
  }

  /**
   * Shows the grid if any record is listed and the empty text if none are; it requires the binding
   * from onCreateView.
   */
  private void isAvailable() {

    if (imageModelList.size() > 0) {
      fragmentBinding.rvImage.setVisibility(View.VISIBLE);
      fragmentBinding.txtNoImage.setVisibility(View.GONE);
    } else {
      fragmentBinding.rvImage.setVisibility(View.GONE);
      fragmentBinding.txtNoImage.setVisibility(View.VISIBLE);
    }
  }
}
