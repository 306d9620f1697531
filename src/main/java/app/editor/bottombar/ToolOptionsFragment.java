package app.editor.bottombar;

import android.app.Fragment;

// SKELETON: to be written.
public class ToolOptionsFragment extends Fragment {
}
