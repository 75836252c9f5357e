/*
 * Lists the stored "gif" records whose documents still exist in a three-column grid and handles
 * the actions taken on them. onCreateView loads the rows, filters them, and passes the list and an
 * empty selection list to AllImagesAdapter. Later it changes those same lists and calls
 * notifyDataSetChanged. A tap opens a share/delete popup, and a tile tap opens ViewerActivity or
 * toggles the selection. A long press starts an action mode whose callback deletes or shares the
 * selection. Every delete removes the document first, then the database row and the list entry,
 * and isAvailable swaps the grid for the empty text when nothing is left.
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

public class GIFFragment extends Fragment {
  /**
   * Inflated in onCreateView; isAvailable toggles its rvImage and txtNoImage, so that method needs
   * the view to exist.
   */
  public FragmentBinding fragmentBinding;
  AllImagesAdapter allImagesAdapter;
  DBHelper dbHelper;
  /**
   * The listener callbacks index this list with the positions the adapter reports, so they rely on
   * it matching the adapter's order.
   */
  ArrayList<ImageModel> imageModelList;
  /**
   * Items chosen while the action mode is active; the list is emptied whenever the mode ends.
   */
  ArrayList<ImageModel> selectImageModelList;
  Context context;
  /**
   * Assigned in onCreateActionMode; multiSelectList and refreshMulti call finish on it, so they
   * rely on a mode having started.
   */
  ActionMode actionMode;
  /**
   * True from the long press that starts the action mode until onDestroyActionMode; it decides
   * whether a tile tap toggles selection or opens the viewer.
   */
  boolean isMultiSelect = false;
  /**
   * Created in a field initializer, so it exists before any tile tap calls launch on it.
   */
  public final BetterActivityResult<Intent, ActivityResult> activityLauncher =
      BetterActivityResult.registerActivityForResult(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {

    fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment, container, false);
    Log.d("FRAGMENT","onCreateView: GIF");
    this.context = getActivity();
    imageModelList = new ArrayList<>();
    selectImageModelList = new ArrayList<>();

    dbHelper = DBHelper.getInstance(this.context);

    // A record is shown only if a DocumentFile built from its URI reports exists(); rows whose
    // file is gone stay in the database but are skipped.
    for (ImageModel imageModel : dbHelper.daoAccess().getImageModel("gif")) {
      if (DocumentFile.fromTreeUri(MyApp.getInstance(), Uri.parse(imageModel.getImageUri()))
          .exists()) {
        imageModelList.add(imageModel);
      }
    }

    // Runs before the adapter is attached, so the empty text shows at once when no record passes
    // the check.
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

                // The popup is anchored at the tapped tile, and each of its items is restyled
                // before the popup is shown.
                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                popupMenu.inflate(R.menu.image_menu);
                Menu m = popupMenu.getMenu();
                for (int j = 0, n = m.size(); j < n; j++) {
                  MenuItem mi = m.getItem(j);
                  AppConstants.applyFontToMenuItem(mi,getContext());
                }

                // The record is captured when the popup is built, so the delete acts on this
                // record even if positions shift before a menu item is chosen.
                ImageModel imageModel = imageModelList.get(i);
                popupMenu.setOnMenuItemClickListener(
                    new PopupMenu.OnMenuItemClickListener() {
                      @Override
                      public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                          case R.id.share:

                            AppConstants.shareImage(getActivity(), Uri.parse(imageModel.getImageUri()));
                            return true;
                          case R.id.delete:
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("Delete");
                            builder.setMessage("Are you sure you want to delete?");
                            // The document is deleted first. The row and list entry are removed
                            // only if that succeeds, so a failed delete leaves everything listed;
                            // isAvailable runs either way.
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
                      }
                    });
                popupMenu.show();
              }

              @Override
              public void onFullView(int pos) {

                // While selecting, a tile tap toggles that item instead of opening the viewer.
                if (isMultiSelect) {
                  multiSelectList(imageModelList.get(pos));
                } else {
                  Intent intent = new Intent(getActivity(), ViewerActivity.class);
                  // The whole list goes through the Serializable overload of putExtra, so every
                  // ImageModel must be serializable when the intent is sent.
                  intent.putExtra("imageModelList", imageModelList);
                  intent.putExtra("position",pos);
                  activityLauncher.launch(
                      intent,
                      result -> {
                        Intent data = result.getData();
                        // A result with no data, or with isChanged false, changes nothing; only a
                        // true flag leads to the delete below.
                        boolean b = data != null && data.getExtras().getBoolean("isChanged");
                        if (b) {
                          ImageModel imageModel = (ImageModel) data.getExtras().get("imageModel");

                          DocumentFile file =
                              DocumentFile.fromSingleUri(
                                  getContext(), Uri.parse(imageModel.getImageUri()));
                          // Same order as the popup delete, but here isAvailable runs only after a
                          // successful delete.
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
                // The first long press selects the pressed item. multiSelectList then uses
                // actionMode, which onCreateActionMode assigned when the mode started.
                multiSelectList(imageModelList.get(i));
              }
            });
    fragmentBinding.rvImage.setAdapter(allImagesAdapter);

    // Sorting runs once the adapter is attached to the grid.
    allImagesAdapter.SortData();

    return fragmentBinding.getRoot();
  }

  /**
   * Appends imageModels and re-sorts without removing anything, so passing items already listed
   * shows them twice. Before the view exists nothing is added, since onCreateView then lists the
   * records from the database.
   */
  public void refresh( ArrayList<ImageModel> imageModels ) {

    if (allImagesAdapter != null) {
      imageModelList.addAll(imageModels);
      allImagesAdapter.SortData();
      isAvailable();
    }
  }

  /**
   * Drives the selection mode started by onLongPress; the delete and share actions work on
   * selectImageModelList.
   */
  ActionMode.Callback callback =
      new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
          isMultiSelect = true;
          mode.getMenuInflater().inflate(R.menu.action_menu, menu);
          // Kept so that multiSelectList and refreshMulti can retitle or finish the mode.
          actionMode = mode;

          return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
          // Returning false tells the framework the menu did not change.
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

                    // A document that fails to delete keeps its row and grid entry; the clear
                    // below still drops it from the selection.
                    for (int i = 0; i < selectImageModelList.size(); i++) {
                      DocumentFile file =
                          DocumentFile.fromSingleUri(
                              getContext(), Uri.parse(selectImageModelList.get(i).getImageUri()));

                      if (file.delete()) {
                        dbHelper.daoAccess().deleteImageModel(selectImageModelList.get(i));
                        imageModelList.remove(selectImageModelList.get(i));
                      }
                    }
                    // The adapter is notified once after the loop. Finishing the mode then
                    // triggers onDestroyActionMode, which resets the selection state again.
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
                    // "No" also ends the mode, so declining drops the whole selection.
                    mode.finish();
                  }
                });
            builder.show();
          } else if (item.getItemId() == R.id.action_share) {
            AppConstants.shareMultipleImage(getActivity(), selectImageModelList);
            // Finishing right after sharing clears the selection through onDestroyActionMode.
            mode.finish();
          }
          // True for every id, including unknown ones, so no click falls through to other
          // handlers.
          return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

          // Runs however the mode ends, whether through finish() or the user closing it, and
          // redraws the tiles so no selection marks remain.
          isMultiSelect = false;
          selectImageModelList.clear();
          allImagesAdapter.notifyDataSetChanged();
        }
      };

  private void multiSelectList(ImageModel imageModel) {

    if (isMultiSelect) {
      // Toggles by list membership. Example: select A and B, and the title reads "2 " plus the
      // selected string; tap A and it reads 1; tap B and the size hits 0, so the mode finishes.
      if (selectImageModelList.contains(imageModel)) {
        selectImageModelList.remove(imageModel);
      } else {
        selectImageModelList.add(imageModel);
      }
      if (selectImageModelList.size() == 0) {
        actionMode.finish();
      }
      // This still runs after finish() when the selection empties, setting a title on the mode
      // that just ended.
      actionMode.setTitle(selectImageModelList.size() + " " + getResources().getString(R.string.selected));
    }

    // Outside selection mode, the method only redraws the grid.
    allImagesAdapter.notifyDataSetChanged();
  }

  /**
   * Lets callers end any active selection from outside; it does nothing when no selection is
   * active.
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
   * Shows the grid when at least one record is listed and the empty text otherwise; it needs
   * fragmentBinding, so it is valid only after onCreateView.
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
