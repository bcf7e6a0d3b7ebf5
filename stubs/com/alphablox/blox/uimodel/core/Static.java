/* Stand-in for the Alphablox host's static-text component (the result of Dialog.getStatic). */
package com.alphablox.blox.uimodel.core;

public class Static extends Component {
}
