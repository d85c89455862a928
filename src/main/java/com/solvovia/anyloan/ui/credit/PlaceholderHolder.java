/*
 * Package-private class that declares no members.
 */
package com.solvovia.anyloan.ui.credit;

class PlaceholderHolder {
}
