/*
 * Gives typed, final references to the views of the route create/edit screen, so callers do not
 * have to look them up by id themselves. inflate() builds the view tree from
 * R.layout.fragment_create_edit_route, optionally adds it to a parent, and passes it to bind().
 * bind() looks up every required child by id in a fixed order. It either returns a fully populated
 * instance or throws, naming the first id it could not find. The nested sketching tools view is
 * wrapped in its own SketchingToolButtonsBinding instead of being kept as a raw View. The
 * constructor is private, so every instance comes through bind().
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.customviews.markupsharecomponent.MarkupShareView;

import galrotra.hunt.R;

/**
 * As a ViewBinding, getRoot() exposes the CoordinatorLayout given to bind(). Every public view
 * field is a descendant of that root, found by id under it.
 */
public final class FragmentCreateEditRouteBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(); it is the same object that bind() received,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final MaterialButton createEditRouteAddCollectionsButton;

  @NonNull
  public final View createEditRouteCollectionsDivider;

  /**
   * A ConstraintLayout Group draws nothing itself; it refers to other views so that their
   * visibility can be switched together.
   */
  @NonNull
  public final Group createEditRouteCollectionsGroup;

  @NonNull
  public final MaterialTextView createEditRouteCollectionsLabel;

  @NonNull
  public final RecyclerView createEditRouteCollectionsRecycler;

  @NonNull
  public final MaterialButton createEditRouteDeleteButton;

  @NonNull
  public final View createEditRouteLineColorDivider;

  @NonNull
  public final MaterialTextView createEditRouteLineColorLabel;

  @NonNull
  public final RecyclerView createEditRouteLineColorRecyclerView;

  @NonNull
  public final MaterialTextView createEditRouteLineStyleLabel;

  @NonNull
  public final RecyclerView createEditRouteLineStyleRecyclerView;

  @NonNull
  public final MaterialTextView createEditRouteLineWeightLabel;

  @NonNull
  public final RecyclerView createEditRouteLineWeightRecyclerView;

  @NonNull
  public final TextInputEditText createEditRouteNotesInputEdittext;

  @NonNull
  public final TextInputLayout createEditRouteNotesInputLayout;

  @NonNull
  public final MaterialTextView createEditRouteNotesLabel;

  @NonNull
  public final RecyclerView createEditRouteQuickStatRecycler;

  @NonNull
  public final MaterialButton createEditRouteSaveButton;

  @NonNull
  public final TextInputEditText createEditRouteTitleEdittext;

  @NonNull
  public final TextInputLayout createEditRouteTitleLayout;

  /**
   * Guidelines are invisible ConstraintLayout anchors; they are held here only because the layout
   * gives them ids.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MarkupShareView shareComponent;

  /**
   * This is a binding, not a view: reach the sketching buttons through its own fields and the
   * included view through its getRoot().
   */
  @NonNull
  public final SketchingToolButtonsBinding sketchingToolsLayout;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Only bind() calls this. The parameter order must match the argument order in bind()'s final
   * call, so adding or removing a view means changing the parameter list, the assignments and that
   * call together.
   */
  private FragmentCreateEditRouteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull MaterialButton createEditRouteAddCollectionsButton,
      @NonNull View createEditRouteCollectionsDivider, @NonNull Group createEditRouteCollectionsGroup,
      @NonNull MaterialTextView createEditRouteCollectionsLabel,
      @NonNull RecyclerView createEditRouteCollectionsRecycler,
      @NonNull MaterialButton createEditRouteDeleteButton,
      @NonNull View createEditRouteLineColorDivider,
      @NonNull MaterialTextView createEditRouteLineColorLabel,
      @NonNull RecyclerView createEditRouteLineColorRecyclerView,
      @NonNull MaterialTextView createEditRouteLineStyleLabel,
      @NonNull RecyclerView createEditRouteLineStyleRecyclerView,
      @NonNull MaterialTextView createEditRouteLineWeightLabel,
      @NonNull RecyclerView createEditRouteLineWeightRecyclerView,
      @NonNull TextInputEditText createEditRouteNotesInputEdittext,
      @NonNull TextInputLayout createEditRouteNotesInputLayout,
      @NonNull MaterialTextView createEditRouteNotesLabel,
      @NonNull RecyclerView createEditRouteQuickStatRecycler,
      @NonNull MaterialButton createEditRouteSaveButton,
      @NonNull TextInputEditText createEditRouteTitleEdittext,
      @NonNull TextInputLayout createEditRouteTitleLayout, @NonNull Guideline endGuideline,
      @NonNull MarkupShareView shareComponent,
      @NonNull SketchingToolButtonsBinding sketchingToolsLayout,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.createEditRouteAddCollectionsButton = createEditRouteAddCollectionsButton;
    this.createEditRouteCollectionsDivider = createEditRouteCollectionsDivider;
    this.createEditRouteCollectionsGroup = createEditRouteCollectionsGroup;
    this.createEditRouteCollectionsLabel = createEditRouteCollectionsLabel;
    this.createEditRouteCollectionsRecycler = createEditRouteCollectionsRecycler;
    this.createEditRouteDeleteButton = createEditRouteDeleteButton;
    this.createEditRouteLineColorDivider = createEditRouteLineColorDivider;
    this.createEditRouteLineColorLabel = createEditRouteLineColorLabel;
    this.createEditRouteLineColorRecyclerView = createEditRouteLineColorRecyclerView;
    this.createEditRouteLineStyleLabel = createEditRouteLineStyleLabel;
    this.createEditRouteLineStyleRecyclerView = createEditRouteLineStyleRecyclerView;
    this.createEditRouteLineWeightLabel = createEditRouteLineWeightLabel;
    this.createEditRouteLineWeightRecyclerView = createEditRouteLineWeightRecyclerView;
    this.createEditRouteNotesInputEdittext = createEditRouteNotesInputEdittext;
    this.createEditRouteNotesInputLayout = createEditRouteNotesInputLayout;
    this.createEditRouteNotesLabel = createEditRouteNotesLabel;
    this.createEditRouteQuickStatRecycler = createEditRouteQuickStatRecycler;
    this.createEditRouteSaveButton = createEditRouteSaveButton;
    this.createEditRouteTitleEdittext = createEditRouteTitleEdittext;
    this.createEditRouteTitleLayout = createEditRouteTitleLayout;
    this.endGuideline = endGuideline;
    this.shareComponent = shareComponent;
    this.sketchingToolsLayout = sketchingToolsLayout;
    this.startGuideline = startGuideline;
  }

  /**
   * Returns the root exactly as given to bind(); when the instance comes from inflate() this is
   * the layout's own top view, not the parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because with true the code
   * calls parent.addView and a null parent would throw NullPointerException.
   */
  @NonNull
  public static FragmentCreateEditRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent. bind() needs that root, since it casts it to CoordinatorLayout; parent is still
    // used to size layout params.
    View root = inflater.inflate(R.layout.fragment_create_edit_route, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflation, so the returned binding still wraps the
      // layout root; it joins parent as its last child.
      parent.addView(root);
    }
    // Any id missing from the inflated layout makes this throw rather than return a partly filled
    // binding.
    return bind(root);
  }

  /**
   * rootView should be the top view of this layout. The searches look among its children and their
   * descendants, and the final cast requires a CoordinatorLayout. A root of another type passes
   * every lookup and then fails with ClassCastException.
   */
  @NonNull
  public static FragmentCreateEditRouteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id it was looking
    // for, so the code after the block can report it. A full pass returns from inside the block
    // and never reaches the throw.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // bottom_sheet and end_guideline are absent, only bottom_sheet is named, because the block
      // is left at the first failure.
      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.create_edit_route_add_collections_button;
      MaterialButton createEditRouteAddCollectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteAddCollectionsButton == null) {
        break missingId;
      }

      id = R.id.create_edit_route_collections_divider;
      View createEditRouteCollectionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteCollectionsDivider == null) {
        break missingId;
      }

      // A Group is a View in the tree, so it is found by id like any other child.
      id = R.id.create_edit_route_collections_group;
      Group createEditRouteCollectionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteCollectionsGroup == null) {
        break missingId;
      }

      id = R.id.create_edit_route_collections_label;
      MaterialTextView createEditRouteCollectionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteCollectionsLabel == null) {
        break missingId;
      }

      id = R.id.create_edit_route_collections_recycler;
      RecyclerView createEditRouteCollectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteCollectionsRecycler == null) {
        break missingId;
      }

      id = R.id.create_edit_route_delete_button;
      MaterialButton createEditRouteDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteDeleteButton == null) {
        break missingId;
      }

      id = R.id.create_edit_route_line_color_divider;
      View createEditRouteLineColorDivider = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteLineColorDivider == null) {
        break missingId;
      }

      id = R.id.create_edit_route_line_color_label;
      MaterialTextView createEditRouteLineColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteLineColorLabel == null) {
        break missingId;
      }

      id = R.id.create_edit_route_line_color_recycler_view;
      RecyclerView createEditRouteLineColorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteLineColorRecyclerView == null) {
        break missingId;
      }

      id = R.id.create_edit_route_line_style_label;
      MaterialTextView createEditRouteLineStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteLineStyleLabel == null) {
        break missingId;
      }

      id = R.id.create_edit_route_line_style_recycler_view;
      RecyclerView createEditRouteLineStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteLineStyleRecyclerView == null) {
        break missingId;
      }

      id = R.id.create_edit_route_line_weight_label;
      MaterialTextView createEditRouteLineWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteLineWeightLabel == null) {
        break missingId;
      }

      id = R.id.create_edit_route_line_weight_recycler_view;
      RecyclerView createEditRouteLineWeightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteLineWeightRecyclerView == null) {
        break missingId;
      }

      id = R.id.create_edit_route_notes_input_edittext;
      TextInputEditText createEditRouteNotesInputEdittext = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteNotesInputEdittext == null) {
        break missingId;
      }

      id = R.id.create_edit_route_notes_input_layout;
      TextInputLayout createEditRouteNotesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteNotesInputLayout == null) {
        break missingId;
      }

      id = R.id.create_edit_route_notes_label;
      MaterialTextView createEditRouteNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteNotesLabel == null) {
        break missingId;
      }

      id = R.id.create_edit_route_quick_stat_recycler;
      RecyclerView createEditRouteQuickStatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteQuickStatRecycler == null) {
        break missingId;
      }

      id = R.id.create_edit_route_save_button;
      MaterialButton createEditRouteSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteSaveButton == null) {
        break missingId;
      }

      id = R.id.create_edit_route_title_edittext;
      TextInputEditText createEditRouteTitleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteTitleEdittext == null) {
        break missingId;
      }

      id = R.id.create_edit_route_title_layout;
      TextInputLayout createEditRouteTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (createEditRouteTitleLayout == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.share_component;
      MarkupShareView shareComponent = ViewBindings.findChildViewById(rootView, id);
      if (shareComponent == null) {
        break missingId;
      }

      // The include is fetched first as a plain View, so that its absence is caught by the same
      // null check and reported by its own id.
      id = R.id.sketching_tools_layout;
      View sketchingToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolsLayout == null) {
        break missingId;
      }
      // Any exception thrown while binding the included subtree leaves this method straight away,
      // before start_guideline is checked.
      SketchingToolButtonsBinding binding_sketchingToolsLayout = SketchingToolButtonsBinding.bind(sketchingToolsLayout);

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new FragmentCreateEditRouteBinding((CoordinatorLayout) rootView, bottomSheet,
          createEditRouteAddCollectionsButton, createEditRouteCollectionsDivider,
          createEditRouteCollectionsGroup, createEditRouteCollectionsLabel,
          createEditRouteCollectionsRecycler, createEditRouteDeleteButton,
          createEditRouteLineColorDivider, createEditRouteLineColorLabel,
          createEditRouteLineColorRecyclerView, createEditRouteLineStyleLabel,
          createEditRouteLineStyleRecyclerView, createEditRouteLineWeightLabel,
          createEditRouteLineWeightRecyclerView, createEditRouteNotesInputEdittext,
          createEditRouteNotesInputLayout, createEditRouteNotesLabel,
          createEditRouteQuickStatRecycler, createEditRouteSaveButton, createEditRouteTitleEdittext,
          createEditRouteTitleLayout, endGuideline, shareComponent, binding_sketchingToolsLayout,
          startGuideline);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching that type will catch
    // this too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
