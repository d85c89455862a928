/*
 * Empty package-private class with no members or behavior.
 */
package com.solvovia.anyloan.update;

class Placeholder {
}
