/*
 * A scope that also exposes its current session state.
 */
package scope;

import session.SessionState;

import core.Scope;

public interface ScopeHolder extends Scope {

  SessionState getState();
}
