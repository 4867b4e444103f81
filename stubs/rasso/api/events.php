[
  {"id": "11", "title": "Rasso d'hiver", "start_datetime": "12/01/2020 10:00", "end_datetime": "12/01/2020 18:00", "image_url": null},
  {"id": "12", "title": "Bourse aux pièces", "start_datetime": "20/06/2031 08:00", "end_datetime": "20/06/2031 17:00", "image_url": null},
  {"id": "13", "title": "Rasso de printemps", "start_datetime": "15/04/2031 09:30", "end_datetime": null, "image_url": null},
  {"id": "14", "title": "Date à confirmer", "start_datetime": "bientôt", "end_datetime": null, "image_url": null}
]
