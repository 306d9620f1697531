package app.editor.bottombar;

import android.app.Fragment;

// SKELETON: to be written.
public class FiltersFragment extends Fragment {
}
