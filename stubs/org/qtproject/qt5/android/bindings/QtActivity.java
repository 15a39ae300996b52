// Stand-in for Qt's QtActivity, Qt's Java loader: a plain Activity.
package org.qtproject.qt5.android.bindings;

/**
 * The body is empty, so unlike Qt's QtActivity no Qt libraries are loaded here.
 */
public class QtActivity extends android.app.Activity
{
}
