/*
 * Empty package-private class with no fields, methods or state.
 */
package com.solvovia.anyloan.ui.adapter;

class PlaceholderHolder {
}
