package com.velvevel.talk.activities;

import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Writes straight to MainActivity.openReportProblem, so that field must not be private.
  public static void injectTicketsViewModel(MainActivity instance, TicketService ticketService) {
    instance.openReportProblem = ticketService;
  }
}
