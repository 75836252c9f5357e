/*
 * Shows the saved PNG records whose documents still exist in a three-column grid, with sharing,
 * deletion, a full-screen viewer and a multi-select action mode. onCreateView loads the "png" rows
 * from the database, keeps those whose URI still resolves to an existing document, and passes the
 * same imageModelList and selectImageModelList objects to the adapter, so each change to them is
 * followed by a notify call. Opening an item launches ViewerActivity through activityLauncher and,
 * when the result flags a change, deletes the returned model's document, row and grid entry. The
 * click listener, the action-mode callback and refreshMulti share isMultiSelect, the selection
 * list and actionMode.
 */
package com.alvonor.imageconverter.fragment;

import android.annotation.SuppressLint;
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
import java.util.List;

public class PNGFragment extends Fragment {

    /**
     * Null until onCreateView inflates the layout, so isAvailable and the other view code only
     * work after that call.
     */
    public FragmentBinding fragmentBinding;
    Context context;
    DBHelper dbHelper;
    /**
     * Holds only records whose document existed at load time, plus whatever refresh appends, minus
     * successful deletions.
     */
    ArrayList<ImageModel> imageModelList;
    boolean isMultiSelect = false;
    /**
     * Models chosen in action mode; the adapter gets this same list, and it is emptied each time
     * the action mode is destroyed.
     */
    ArrayList<ImageModel> selectImageModelList;
    /**
     * Set in onCreateActionMode; multiSelectList and refreshMulti use it only while isMultiSelect
     * is true.
     */
    ActionMode actionMode;
    /**
     * Built in a field initializer, so it exists as soon as the fragment is constructed and before
     * any item can be opened.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    AllImagesAdapter allImagesAdapter;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment, container, false);
        Log.d("FRAGMENT", "onCreateView: PNG");
        context = getActivity();
        imageModelList = new ArrayList<>();
        selectImageModelList = new ArrayList<>();

        dbHelper = DBHelper.getInstance(context);
        List<ImageModel> allImageModelList = dbHelper.daoAccess().getImageModel("png");

        // Rows whose document no longer exists are left out of the grid but stay in the database.
        for (ImageModel imageModel : allImageModelList){
            DocumentFile documentFile = DocumentFile.fromTreeUri(MyApp.getInstance(), Uri.parse(imageModel.getImageUri()));
            if (documentFile.exists()){
                imageModelList.add(imageModel);
            }
        }

        // Runs before the adapter is built, so an empty result shows the empty-state text at once.
        isAvailable();

        fragmentBinding.rvImage.setLayoutManager(new GridLayoutManager(getContext(), 3));


        allImagesAdapter = new AllImagesAdapter(getContext(), imageModelList, selectImageModelList, new ImageClickListener() {
            @Override
            public void onClick(int position, View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                popupMenu.inflate(R.menu.image_menu);
                Menu menu = popupMenu.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    AppConstants.applyFontToMenuItem(item, getContext());
                }

                // Read once when the menu opens, so the dialog below acts on this object even if
                // the list shifts before the user confirms.
                ImageModel imageModel = imageModelList.get(position);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.share: {
                                AppConstants.shareImage(getActivity(), Uri.parse(imageModel.getImageUri()));
                                return true;
                            }
                            case R.id.delete: {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                                alertDialogBuilder.setTitle("Delete");
                                alertDialogBuilder.setMessage("Are you sure you want to delete?");
                                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        boolean hasDeleted;
                                        DocumentFile documentFile = DocumentFile.fromSingleUri(getContext(), Uri.parse(imageModel.getImageUri()));
                                        // The row and grid entry are removed only when the
                                        // document delete succeeds; isAvailable runs either way.
                                        hasDeleted = documentFile.delete();

                                        if (hasDeleted) {
                                            dbHelper.daoAccess().deleteImageModel(imageModel);
                                            // ArrayList.remove(Object) removes the first element
                                            // equal to this model.
                                            imageModelList.remove(imageModel);
                                            allImagesAdapter.notifyDataSetChanged();
                                        }
                                        isAvailable();
                                    }
                                });
                                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                alertDialogBuilder.show();
                                return true;
                            }
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }

            @Override
            public void onFullView(int position) {
                if (isMultiSelect) {
                    // While selecting, a tap toggles the item instead of opening the viewer.
                    multiSelectList(imageModelList.get(position));
                } else {

                    Intent intent = new Intent(getActivity(), ViewerActivity.class);
                    // The whole shown list and the tapped index are passed, so the viewer starts
                    // at the same item the user tapped.
                    intent.putExtra("imageModelList", imageModelList);
                    intent.putExtra("position", position);

                    // The callback runs when ViewerActivity returns; a result with no data, or
                    // with isChanged false, leaves the grid as it is.
                    activityLauncher.launch(intent, result -> {
                        Intent data = result.getData();
                        if (data != null) {
                            boolean isChanged = data.getExtras().getBoolean("isChanged");
                            if (isChanged) {
                                // The model to delete comes back from the result extras rather
                                // than from this list, so the remove below matches it by equals.
                                ImageModel imageModel = (ImageModel) data.getExtras().get("imageModel");

                                boolean hasDeleted;
                                DocumentFile documentFile = DocumentFile.fromSingleUri(getContext(), Uri.parse(imageModel.getImageUri()));
                                // Same rule as the popup delete: the database row and grid entry
                                // go only after the document itself was deleted.
                                hasDeleted = documentFile.delete();

                                if (hasDeleted) {
                                    dbHelper.daoAccess().deleteImageModel(imageModel);
                                    imageModelList.remove(imageModel);
                                    allImagesAdapter.notifyDataSetChanged();
                                    isAvailable();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onLongPress(int position, View view) {
                // A long press while selecting keeps the action mode: a new one would end it and
                // clear the selection.
                if (!isMultiSelect) {
                    isMultiSelect = true;
                    // startActionMode runs onCreateActionMode below, which stores the mode that
                    // multiSelectList needs for its title on the next line.
                    getActivity().startActionMode(callback);
                }
                multiSelectList(imageModelList.get(position));
            }
        });

        fragmentBinding.rvImage.setAdapter(allImagesAdapter);

        // Runs once the adapter is attached; refresh calls it again after appending records.
        allImagesAdapter.SortData();
        return fragmentBinding.getRoot();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh(ArrayList<ImageModel> imageModelList) {
        if (allImagesAdapter != null) {
            this.imageModelList.addAll(imageModelList);
            allImagesAdapter.SortData();
            isAvailable();
        }
    }

    /**
     * Drives the multi-select bar: creating it sets the flag and stores the mode, and any path
     * that calls mode.finish() leads to onDestroyActionMode, which resets the selection.
     */
    ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            isMultiSelect = true;
            mode.getMenuInflater().inflate(R.menu.action_menu, menu);
            actionMode = mode;
            return true;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setTitle("Delete");
                alertDialogBuilder.setMessage("Are you sure you want to delete?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Each selected file is deleted on its own; a failed delete leaves that
                        // record in the grid and the database, while the rest are still removed.
                        for (int i = 0; i < selectImageModelList.size(); i++) {
                            boolean hasDeleted;
                            DocumentFile documentFile = DocumentFile.fromSingleUri(getContext(), Uri.parse(selectImageModelList.get(i).getImageUri()));
                            hasDeleted = documentFile.delete();
                            if (hasDeleted){
                                dbHelper.daoAccess().deleteImageModel(selectImageModelList.get(i));
                                imageModelList.remove(selectImageModelList.get(i));
                            }
                        }

                        allImagesAdapter.notifyDataSetChanged();
                        // Cleared here before mode.finish(), which also clears it in
                        // onDestroyActionMode.
                        selectImageModelList.clear();
                        isAvailable();
                        mode.finish();
                    }
                });
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // Declining also ends the mode, so the selection is dropped, not kept for a
                    // second try.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mode.finish();
                    }
                });

                alertDialogBuilder.show();

            } else if (item.getItemId() == R.id.action_share) {

                // Sharing uses the selection as it stands, then ends the mode, which clears it.
                AppConstants.shareMultipleImage(getActivity(), selectImageModelList);
                mode.finish();

            }
            // Returns true for every item, so the system treats any click as handled.
            return true;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Reached from every mode.finish() call and from the system closing the bar, so this
            // is the one place that resets selection state.
            isMultiSelect = false;
            selectImageModelList.clear();
            allImagesAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the system the menu was not changed.
            return false;
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    private void multiSelectList(ImageModel imageModel) {

        if (isMultiSelect) {
            if (selectImageModelList.contains(imageModel)) {
                selectImageModelList.remove(imageModel);
            } else {
                selectImageModelList.add(imageModel);
            }
            if (selectImageModelList.size() == 0) {
                // Finishing runs onDestroyActionMode, which sets isMultiSelect to false and clears
                // the selection.
                actionMode.finish();
            }
            actionMode.setTitle(selectImageModelList.size() + " " + getResources().getString(R.string.selected));
        }
        allImagesAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshMulti() {
        if (isMultiSelect) {
            actionMode.finish();
            isMultiSelect = false;
            selectImageModelList.clear();
            allImagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the grid when there is at least one record, otherwise hides it and shows the
     * empty-state text.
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
