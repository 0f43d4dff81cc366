package helper

import androidx.fragment.app.Fragment

/** Holds the screen a helper works for; the account update screen keeps one while it lives. */
class FragmentHelper(val fragment: Fragment)
