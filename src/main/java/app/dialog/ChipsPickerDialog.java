/*
 * Shows a dialog listing the contacts in a ChipsView, with a search box, a select-all toggle and a
 * Remove button, and removes the selected contacts from the view. show() flattens the chips into
 * parallel lists of names and contacts, expanding a chip whose contact has members into those
 * members, and builds the dialog around a ContactSelectAdapter whose selection callbacks enable or
 * disable Remove. Each removal goes through removeChip, which calls the subclass's onChipRemoved
 * and keeps the group chip and its plus-N label in step with the hidden members left. Subclasses
 * supply getMaxChips and onChipRemoved.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.chips.ChipsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ChunkedRunnable;
import app.core.DialogHelper;
import contact.Contact2;
import contacts.ContactSelectAdapter;

public abstract class ChipsPickerDialog {
   private final ChipsView chipsView;
   /**
    * The group chip set through setChipsGroup; its contact's members are contacts not shown as
    * their own chips, and its label shows how many remain. Null when there is none.
    */
   private ChipsView.Chip chipsListener;
   private String title;
   /**
    * Held weakly so the dialog does not keep the context alive; getContext returns null once it
    * has been collected.
    */
   private final WeakReference<Context> contextRef;
   private ContactSelectAdapter adapter;
   /**
    * Null before show and after dismissal; the adapter callbacks check it before touching the
    * Remove button.
    */
   private AlertDialog dialog;

   public ChipsPickerDialog(Context context, ChipsView chipsView) {
      this.contextRef = new WeakReference<>(context);
      this.chipsView = chipsView;
   }

   private Context getContext() {
      return this.contextRef.get();
   }

   private static void onCancelClicked(DialogInterface dialogInterface, int which) {
   }

   /**
    * contacts is the list built by show, in the same order as the adapter's names. Selection is
    * checked by display name, so two contacts both named Sam are removed together when Sam is
    * selected.
    */
   private void onRemoveClicked(ArrayList<Contact2> contacts, DialogInterface dialogInterface, int which) {
      ArrayList<Contact2> selected = new ArrayList<>();

      for(int i = 0; i < contacts.size(); ++i) {
         Contact2 contact = (Contact2)contacts.get(i);
         if (this.adapter.isSelected(contact.getDisplayName())) {
            selected.add(contact);
         }
      }

      // Removal is posted to the chips view and handed to ChunkedRunnable with the view's handler;
      // for each index it passes to process, the contact is removed from the view and then through
      // removeChip.
      this.chipsView.post(new ChunkedRunnable<Contact2>(this.chipsView.getHandler(), selected) {
         @Override
         public void process(Handler handler, int index, List<Contact2> list) {
            Contact2 contact = list.get(index);
            ChipsPickerDialog.this.chipsView.removeContact(contact);
            ChipsPickerDialog.this.removeChip(contact);
         }
      });
   }

   private void onSelectAllClicked(DialogInterface dialogInterface, int which) {
      this.adapter.selectAll(true);
   }

   private void onDismissed(DialogInterface dialogInterface) {
      this.dialog = null;
   }

   /**
    * allSelected is a one-element array so the click listener and this method share one flag
    * across clicks; button -1 is the positive Remove button, enabled after selecting all and
    * disabled after unselecting all. Errors are printed.
    */
   private void toggleSelectAll(boolean[] allSelected, Button button, View view) {
      try {
         if (!allSelected[0]) {
            this.adapter.selectAll(true);
            this.dialog.getButton(-1).setEnabled(true);
            button.setText(R.string.action_unselect_all);
            allSelected[0] = true;
         } else {
            this.adapter.selectAll(false);
            this.dialog.getButton(-1).setEnabled(false);
            button.setText(R.string.action_select_all);
            allSelected[0] = false;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Remove starts disabled until a selection is made; button -3 is the neutral button, relabelled
    * as select all.
    */
   private void onDialogShown(DialogInterface dialogInterface) {
      this.dialog.getButton(-1).setEnabled(false);
      boolean[] allSelected = new boolean[]{false};
      final Button neutralButton = this.dialog.getButton(-3);
      neutralButton.setText(R.string.action_select_all);
      // Setting the button's own listener after the dialog is shown replaces the dialog's default
      // click handling, so toggling does not close the dialog.
      neutralButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ChipsPickerDialog.this.toggleSelectAll(allSelected, neutralButton, view);
         }
      });
   }

   public void addChip(Integer position, Contact2 contact) {
      // Group contacts get the group icon and others the person icon; position is passed through
      // unchanged.
      this.chipsView.addChip(position, contact.getDisplayName(), null, contact.isGroup() ? R.drawable.baseline_group_black_18 : R.drawable.baseline_person_black_18, contact, false);
   }

   /**
    * Matching is a case-insensitive prefix test on the whole name against the full list passed in:
    * the query jo keeps John and JOANNA but not Bob Jones. A null or empty query restores every
    * item, and a null item is compared as an empty string.
    */
   public void filterItems(List<String> items, String query) {
      String prefix = query;
      if (query == null) {
         prefix = "";
      }

      if (TextUtils.isEmpty(prefix)) {
         this.adapter.clear();
         this.adapter.setItems(items);
      } else {
         List<String> filtered = new ArrayList<>();

         for (String item : items) {
            if ((item == null ? "" : item).toLowerCase().startsWith(prefix.toLowerCase())) {
               filtered.add(item);
            }
         }

         this.adapter.clear();
         this.adapter.setItems(filtered);
      }

      this.adapter.notifyDataSetChanged();
   }

   public ChipsView.Chip getChipsListener() {
      return this.chipsListener;
   }

   /**
    * Returning 0 makes removeChip hide the chips view after any removal instead of updating the
    * group chip.
    */
   public abstract int getMaxChips();

   public void removeChip(Contact2 contact) {
      this.onChipRemoved(contact);
      // The refresh is posted to the view's queue rather than run inside this call.
      this.chipsView.post(new Runnable() {
         @Override
         public void run() {
            ChipsPickerDialog.this.chipsView.refresh();
         }
      });
      if (this.getMaxChips() == 0) {
         // 8 is View.GONE.
         this.chipsView.setVisibility(8);
      } else {
         ChipsView.Chip groupChip = this.chipsListener;
         if (groupChip != null) {
            // When the removed contact was not hidden in the group, move the first hidden one out as a chip
            if (!groupChip.getContact().getMembers().remove(contact) && this.chipsListener.getContact().getMembers().size() > 0) {
               Contact2 firstMember = (Contact2)this.chipsListener.getContact().getMembers().get(0);
               // The promoted member is inserted two places before the end of the chip list, for
               // example at index 3 when there are five chips, and is then dropped from the hidden
               // members.
               this.addChip(this.chipsView.getChips().size() - 2, firstMember);
               this.chipsListener.getContact().getMembers().remove(0);
            }

            // With no hidden members left the group chip is removed and forgotten; otherwise its
            // label is rebuilt with the count, for example 3 when three members remain, using
            // English number formatting. Errors from update are ignored.
            int remaining = this.chipsListener.getContact().getMembers().size();
            if (remaining == 0) {
               this.chipsView.removeChip(this.chipsListener);
               this.chipsListener = null;
            } else {
               String label = String.format(Locale.ENGLISH, this.getContext().getString(R.string.label_plus_x_more), remaining);
               this.chipsListener.setLabel(label);

               try {
                  this.chipsListener.update();
               } catch (Exception e) {
               }

            }
         }
      }
   }

   public abstract void onChipRemoved(Contact2 contact);

   public void setChipsGroup(ChipsView.Chip chip) {
      this.chipsListener = chip;
   }

   public ChipsPickerDialog setTitle(String title) {
      this.title = title;
      return this;
   }

   public void show() {
      ArrayList<String> names = new ArrayList<>();
      ArrayList<Contact2> contacts = new ArrayList<>();

      // Group chips contribute their members, not themselves: chips A and G, where G has members X
      // and Y, give names A, X, Y and the same three contacts.
      for (ChipsView.Chip chip : this.chipsView.getChips()) {
         if (chip.getContact().hasMembers()) {
            for (int i = 0; i < chip.getContact().getMembers().size(); ++i) {
               Contact2 member = (Contact2)chip.getContact().getMembers().get(i);
               names.add(member.getDisplayName());
               contacts.add(member);
            }
            continue;
         }

         names.add(chip.getContact().getDisplayName());
         contacts.add(chip.getContact());
      }

      // Any selection change enables Remove and an empty selection disables it; both check dialog
      // because the callbacks can fire before create or after dismissal.
      this.adapter = new ContactSelectAdapter(this.getContext(), names) {
         @Override
         public void onSelectionChanged() {
            super.onSelectionChanged();
            if (ChipsPickerDialog.this.dialog != null) {
               ChipsPickerDialog.this.dialog.getButton(-1).setEnabled(true);
            }

         }

         @Override
         public void onSelectionEmpty() {
            super.onSelectionEmpty();
            if (ChipsPickerDialog.this.dialog != null) {
               ChipsPickerDialog.this.dialog.getButton(-1).setEnabled(false);
            }

         }
      };
      AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this.getContext());
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view__picker, null);
      String customTitle = this.title;
      String dialogTitle = customTitle;
      // Without a setTitle call the title defaults to label_recipients.
      if (customTitle == null) {
         dialogTitle = this.getContext().getString(R.string.label_recipients);
      }

      builder.setTitle(dialogTitle);
      builder.setView(view);
      builder.setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            ChipsPickerDialog.onCancelClicked(dialogInterface, which);
         }
      });
      builder.setPositiveButton(R.string.action_remove, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            ChipsPickerDialog.this.onRemoveClicked(contacts, dialogInterface, which);
         }
      });
      builder.setNeutralButton(R.string.action_select_all, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            ChipsPickerDialog.this.onSelectAllClicked(dialogInterface, which);
         }
      });
      // Dismissal clears dialog so later adapter callbacks leave the buttons alone.
      builder.setOnDismissListener(dialogInterface -> ChipsPickerDialog.this.onDismissed(dialogInterface));
      AppCompatEditText searchView = (AppCompatEditText)view.findViewById(R.id.search_view);
      searchView.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            String query;
            if (text == null) {
               query = null;
            } else {
               query = text.toString();
            }

            // Each change refilters the full names list, not the previous result, so deleting
            // characters widens the list again.
            ChipsPickerDialog.this.filterItems(names, query);
         }
      });
      RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      recyclerView.setAdapter(this.adapter);
      // Dialog buttons exist only once the dialog is shown, so their setup waits for the show
      // listener.
      this.dialog = builder.create();
      this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
         @Override
         public void onShow(DialogInterface dialogInterface) {
            ChipsPickerDialog.this.onDialogShown(dialogInterface);
         }
      });
      this.dialog.show();
   }
}
